/*
 * A Button whose typeface is chosen from a font_style number. The number is read from XML
 * attributes when the button is inflated, and the regular default is used when it is built in
 * code.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import ru.rambler.kassa.sdk.R;

public final class KassaButton extends Button {
    public KassaButton(final Context context) {
        super(context);
    
        // Mask 1 forces style 0, which maps to the regular typeface.
        TextViewFontKt.applyFont(this, 0, 1, null);
    }
    
    public KassaButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        
        applyFontStyle(context, attrs);
    }
    
    public KassaButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        applyFontStyle(context, attrs);
    }
    
    private final void applyFontStyle(final Context context, final AttributeSet attrs) {
        // A missing font_style reads as 0. The TypedArray is recycled after its single read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KassaButton);
        TextViewFontKt.applyFont(this, typedArray.getInteger(R.styleable.KassaButton_font_style, 0));
        typedArray.recycle();
    }
}
