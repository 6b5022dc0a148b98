/*
 * EditText with the same font_style handling as the other text widgets that also keeps its own
 * error state: setError shows only an end icon and stores the message for getError.
 */
package ru.rambler.buyticket.presentation.widget.text;

import static ru.rambler.buyticket.presentation.widget.text.TypefaceKt.setFontStyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import ru.rambler.buyticket.R;

public final class KassaEditText extends EditText {
    private CharSequence errorMessage;

    public KassaEditText(Context context) {
        super(context);
        setFontStyle(this);
    }

    public KassaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle(context, attrs);
    }

    public KassaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle(context, attrs);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Does not call super, so the standard error popup is not shown; the icon replaces any
        // right compound drawable, and a null icon removes it.
        setCompoundDrawables(null, null, icon, null);
        errorMessage = error;
    }

    @Override
    public CharSequence getError() {
        // Returns the message last passed to setError, or null if none was set.
        return errorMessage;
    }

    private void applyFontStyle(final Context context, final AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.KassaEditText);
        setFontStyle(this, styledAttributes.getInteger(R.styleable.KassaEditText_font_style, 0));
        styledAttributes.recycle();
    }
}
