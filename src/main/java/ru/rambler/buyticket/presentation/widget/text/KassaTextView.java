/*
 * TextView whose typeface comes from TypefaceKt.setFontStyle. The one-argument constructor always
 * uses style 0, while the XML constructors read the font_style attribute.
 */
package ru.rambler.buyticket.presentation.widget.text;

import static ru.rambler.buyticket.presentation.widget.text.TypefaceKt.setFontStyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.rambler.buyticket.R;

public class KassaTextView extends TextView {

    public KassaTextView(Context context) {
        super(context);
        // With no attributes to read, the regular style 0 is applied.
        setFontStyle(this);
    }

    public KassaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle(context, attrs);
    }

    public KassaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle(context, attrs);
    }

    private void applyFontStyle(final Context context, final AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.KassaTextView);
        // A missing font_style gives 0, the regular font; the TypedArray is recycled once the
        // value is read.
        setFontStyle(this, styledAttributes.getInteger(R.styleable.KassaTextView_font_style, 0));
        styledAttributes.recycle();
    }
}
