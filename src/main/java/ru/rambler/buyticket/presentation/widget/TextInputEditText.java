/*
 * Adds a custom error drawable state to the material text field. While error mode is enabled,
 * state_error is merged into the drawable state, so state-list drawables and colours can respond
 * to it.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.rambler.buyticket.R;

public class TextInputEditText extends com.google.android.material.textfield.TextInputEditText {

    private static final int[] ERROR_STATE_SET = {
            R.attr.state_error
    };

    private boolean errorEnabled;

    public TextInputEditText(Context context) {
        super(context);
    }

    public TextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (!errorEnabled) return super.onCreateDrawableState(extraSpace);

        // Extra room is reserved for the error attribute before merging, since mergeDrawableStates
        // writes into the spare slots of the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + ERROR_STATE_SET.length);
        return mergeDrawableStates(drawableState, ERROR_STATE_SET);
    }

    public void setErrorEnabled(boolean enabled) {
        // Returns early when nothing changes to avoid an unneeded drawable-state refresh.
        if (errorEnabled == enabled) return;
        errorEnabled = enabled;
        refreshDrawableState();
    }
}
