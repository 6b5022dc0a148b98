/*
 * An EditText with the same font_style handling as the other text widgets. Its error handling only
 * stores the error text and shows an icon.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import ru.rambler.kassa.sdk.R;

public final class KassaEditText extends EditText {
    private CharSequence errorText;
    
    public KassaEditText(final Context context) {
        super(context);
        
        TextViewFontKt.applyFont(this, 0, 1, null);
    }
    
    public KassaEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        
        applyFontStyle(context, attrs);
    }
    
    public KassaEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        applyFontStyle(context, attrs);
    }
    
    @Override
    public void setError(final CharSequence error, final Drawable icon) {
        setCompoundDrawables(null, null, icon, null);
        
        errorText = error;
    }
    
    @Override
    public CharSequence getError() {
        return errorText;
    }
    
    private final void applyFontStyle(final Context context, final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KassaEditText);
        TextViewFontKt.applyFont(this, typedArray.getInteger(R.styleable.KassaEditText_font_style, 0));
        typedArray.recycle();
    }
}
