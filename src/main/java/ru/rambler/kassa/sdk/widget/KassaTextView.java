/*
 * A TextView whose typeface comes from its font_style attribute when it is inflated from XML, or
 * the regular default when it is built in code. Unlike the button and edit text classes, it can be
 * subclassed.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.rambler.kassa.sdk.R;

public class KassaTextView extends TextView {
    public KassaTextView(final Context context) {
        super(context);
        
        TextViewFontKt.applyFont(this, 0, 1, null);
    }
    
    public KassaTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    
        applyFontStyle(context, attrs);
    }
    
    public KassaTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    
        applyFontStyle(context, attrs);
    }
    
    private final void applyFontStyle(final Context context, final AttributeSet attrs) {
        // A missing font_style reads as 0, the regular typeface. The TypedArray is recycled after
        // the read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KassaTextView);
        TextViewFontKt.applyFont(this, typedArray.getInteger(R.styleable.KassaTextView_font_style, 0));
        typedArray.recycle();
    }
}
