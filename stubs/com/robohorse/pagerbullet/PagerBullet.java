// Stand-in for PagerBullet (com.robohorse.pagerbullet), not served by any registry: a ViewPager with
// a row of dots under it, the current page's dot in the active tint; past textSeparatorOffset pages
// it shows "page/count" instead. A tint of 0 keeps the default colour.
package com.robohorse.pagerbullet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerBullet extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final TextView indicatorText;
    private int activeColorTint;
    private int inactiveColorTint;
    private int textSeparatorOffset = 10;

    public PagerBullet(Context context) {
        this(context, null);
    }

    public PagerBullet(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Fragment pager adapters add their pages to the pager by its id, so the id follows this
        // view's own id and stays the same when the screen is made again.
        viewPager.setId(getId() != NO_ID ? 0x7eff0000 | (getId() & 0xffff) : View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        int padding = dp(8);
        indicatorContainer.setPadding(padding, padding, padding, padding);
        addView(indicatorContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        indicatorText = new TextView(context);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateBullets();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        invalidateBullets();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setIndicatorTintColorScheme(int activeColorTint, int inactiveColorTint) {
        this.activeColorTint = activeColorTint;
        this.inactiveColorTint = inactiveColorTint;
        invalidateBullets();
    }

    public void setTextSeparatorOffset(int textSeparatorOffset) {
        this.textSeparatorOffset = textSeparatorOffset;
        invalidateBullets();
    }

    /** Redraws the dots for the adapter's page count and the current page. */
    public void invalidateBullets() {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int current = viewPager.getCurrentItem();
        int active = activeColorTint != 0 ? activeColorTint : Color.DKGRAY;
        int inactive = inactiveColorTint != 0 ? inactiveColorTint : Color.LTGRAY;
        indicatorContainer.removeAllViews();
        if (count > textSeparatorOffset) {
            indicatorText.setText((current + 1) + "/" + count);
            indicatorText.setTextColor(active);
            indicatorContainer.addView(indicatorText);
            return;
        }
        for (int i = 0; i < count; i++) {
            View bullet = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? active : inactive);
            bullet.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(4), 0, dp(4), 0);
            indicatorContainer.addView(bullet, params);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
