/*
 * Shows a position indicator inside a FrameLayout that holds two children: a horizontal row of dot
 * ImageViews and a text counter. setCount stores the item total, rebuilds the dots and then
 * selects position 0. Afterwards, setIndicatorItem highlights one dot or rewrites the counter
 * text. Both the dots and the text depend on count, so setCount has to run before setIndicatorItem
 * means anything.
 */
package ru.rambler.buyticket.presentation.screens.tickets.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ru.rambler.buyticket.R;

/**
 * Shows the position either as a row of dots or, for more than 20 items, as a text counter. Both
 * children wrap their content and only one is visible at a time.
 */
public class DotsIndicator extends FrameLayout {

  /**
   * Total number of items; it decides between dots and text and sets how many dots are built. It
   * starts at 0, so no dots exist before setCount.
   */
  private int count;
  private LinearLayout dotsContainer;
  private TextView countText;

  /**
   * Single drawable instances that every dot shares.
   */
  private Drawable enabledDot;
  private Drawable disabledDot;

  public DotsIndicator(Context context) {
    this(context, null);
  }

  public DotsIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setupViews(context);
  }

  /**
   * Both children are added once here; later calls only switch their visibility and rebuild the
   * dots.
   */
  private void setupViews(Context context) {
    dotsContainer = new LinearLayout(context);
    dotsContainer.setOrientation(LinearLayout.HORIZONTAL);
    countText = new AppCompatTextView(context);
    countText.setTextColor(ContextCompat.getColor(getContext(), R.color.tickets_grey));
    addView(dotsContainer, new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    addView(countText, new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER));

    disabledDot = ContextCompat.getDrawable(getContext(), R.drawable.disabled_dot);
    enabledDot = ContextCompat.getDrawable(getContext(), R.drawable.enabled_dot);
  }

  public void setCount(int count) {
    this.count = count;
    updateDots();
  }

  /**
   * In dot mode every dot except the one at position gets disabledDot, and a position outside
   * 0..childCount-1 leaves all dots disabled. In text mode the counter is 1-based: position 4 with
   * count 30 passes 5 and 30 to dots_separator.
   */
  public void setIndicatorItem(int position) {
    if (!isManyDots()) {
      for (int i = 0; i < dotsContainer.getChildCount(); i++) {
        ImageView dot = (ImageView) dotsContainer.getChildAt(i);
        if (i != position) {
          dot.setImageDrawable(disabledDot);
        } else {
          dot.setImageDrawable(enabledDot);
        }
      }
    } else {
      countText.setText(getContext().getString(R.string.dots_separator, position + 1, count));
    }
  }

  // Above this count a text counter is shown instead of dots
  private boolean isManyDots() {
    return count > 20;
  }

  private void updateDots() {
    boolean isMany = isManyDots();
    // The unused child is made INVISIBLE rather than GONE, so it still counts toward the
    // FrameLayout's measured size.
    countText.setVisibility(isMany ? VISIBLE : INVISIBLE);
    dotsContainer.setVisibility(!isMany ? VISIBLE : INVISIBLE);
    // The dots are cleared in both modes, so switching to text mode leaves no stale dots behind.
    dotsContainer.removeAllViews();
    if (!isMany) {
      LinearLayout.LayoutParams layoutParams =
              new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                      ViewGroup.LayoutParams.WRAP_CONTENT);
      // All dots share one LayoutParams instance with rounded horizontal margins.
      int dotMarginSize =
              Math.round(getContext().getResources().getDimension(R.dimen.dots_indicator_dot_margin));
      layoutParams.setMargins(dotMarginSize, 0, dotMarginSize, 0);
      for (int i = 0; i < count; i++) {
        ImageView dot = new ImageView(getContext());
        dot.setImageDrawable(disabledDot);
        dotsContainer.addView(dot, layoutParams);
      }
    }
    // Every count change resets the selection to the first item; with count 0 there are no dots
    // and nothing changes.
    setIndicatorItem(0);
  }
}
