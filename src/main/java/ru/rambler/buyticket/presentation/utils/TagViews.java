/*
 * Builds single-line tag chips as TextViews for a FlexboxLayout. The two public factories choose a
 * background, text colour, text size and margin resource and pass them to createTagView, which
 * does all styling and layout setup. createMovieTag then sets a font and, for the afisha style,
 * fixed padding on the shared result.
 */
package ru.rambler.buyticket.presentation.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.utils.FontManager;

public final class TagViews {

    /**
     * Shared instance through which the static factories reach the private createTagView; the
     * private constructor keeps it the only one.
     */
    public static final TagViews instance = new TagViews();

    private TagViews() {
    }

    public static TextView createCheckoutTag(Context context, String label) {
        return instance.createTagView(context, label,
                R.drawable.checkout_tag_style,
                R.color.checkout_tag_text_view_color,
                R.dimen.checkout_tag_text_view_text_size,
                R.dimen.checkout_tag_text_view_margin);
    }

    public static TextView createMovieTag(Context context, String label, boolean afisha) {
        TextView movieTag = instance.createTagView(context, label,
                afisha
                        ? R.drawable.afisha_tag_style
                        : R.drawable.event_tag_style,
                R.color.white,
                R.dimen.movie_tag_text_view_text_size,
                R.dimen.movie_tag_text_view_margin);
        movieTag.setTypeface(FontManager.getTypeface(FontManager.FontType.SFUIText));
        if (afisha) {
            // These are raw pixel values, not dimension resources, and the bottom padding is zero.
            // They are set after the background so they replace any padding the background
            // drawable applied.
            movieTag.setPadding(20, 7, 20, 0);
        }
        return movieTag;
    }

    private TextView createTagView(Context context, String label, int backgroundDrawableId,
                                   int textColorId, int textSizeId, int marginId) {
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setBackground(ContextCompat.getDrawable(context, backgroundDrawableId));
        textView.setTextColor(ContextCompat.getColor(context, textColorId));
        // getDimension already returns pixels for the current density, so the unit must be PX; a
        // scaled unit here would scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeId));
        // One line cut with an end ellipsis, so a long label never wraps the chip.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // The margin is rounded to whole pixels and used on all four sides; these params only take
        // effect inside a FlexboxLayout parent.
        int margin = context.getResources().getDimensionPixelSize(marginId);
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
