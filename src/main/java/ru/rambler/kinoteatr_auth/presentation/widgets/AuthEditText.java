/*
 * Builds, in code, a vertical pair: an EditText and a hidden TextView below it, with hint and
 * input type read from the layout attributes. Callers read and set text through this wrapper. The
 * state methods show or hide the line underneath, and all of them go through showMessage.
 */
package ru.rambler.kinoteatr_auth.presentation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Input field of the sign-in screens with a line under it for an error (red) or a success message
 * (green). Takes android:hint and android:inputType from the layout.
 */
public final class AuthEditText extends LinearLayout {
    /**
     * Order matters: the reads below use index 0 for hint and 1 for inputType.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private final EditText input;
    private final TextView message;

    public AuthEditText(Context context) {
        // With no attributes the hint is empty and the input type falls back to plain text.
        this(context, null);
    }

    public AuthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.input = new EditText(context);
        this.message = new TextView(context);
        this.message.setVisibility(View.GONE);
        TypedArray values = context.obtainStyledAttributes(attrs, ATTRS);
        this.input.setHint(values.getText(0));
        this.input.setInputType(values.getInt(1, InputType.TYPE_CLASS_TEXT));
        // The TypedArray goes back to the pool here, so it must not be read after this line.
        values.recycle();
        // Gives the keyboard a done key; setOnDoneListener waits for this action.
        this.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(this.input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(this.message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final String getText() {
        // An empty field gives an empty string, not null.
        return this.input.getText().toString();
    }

    public final void setText(String text) {
        this.input.setText(text);
    }

    public final void clearText() {
        this.input.setText("");
    }

    /**
     * Drops any error or success message.
     */
    public final void resetState() {
        // Hides success messages as well as errors; clearErrorState does the same.
        showMessage(null, 0);
    }

    public final void clearErrorState() {
        showMessage(null, 0);
    }

    /**
     * A null or empty message only clears the error.
     */
    public final void setErrorState(String error) {
        showMessage(error, android.R.color.holo_red_dark);
    }

    public final void setErrorState(Integer errorRes) {
        // A null resource id clears the message instead of looking up a string.
        setErrorState(errorRes == null ? null : getContext().getString(errorRes));
    }

    public final void setSuccessState(String text) {
        showMessage(text, android.R.color.holo_green_dark);
    }

    /**
     * Called when the keyboard's done key is pressed in this field.
     */
    public final void setOnDoneListener(Function0<Unit> listener) {
        this.input.setOnEditorActionListener((view, actionId, event) -> {
            // Other actions, such as the IME_NULL of a hardware Enter key, return false so the
            // default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            listener.invoke();
            return true;
        });
    }

    private void showMessage(String text, int colorRes) {
        // The colour is read only for a shown message, so the 0 passed when clearing is never
        // resolved.
        if (text == null || text.isEmpty()) {
            this.message.setText(null);
            this.message.setVisibility(View.GONE);
        } else {
            this.message.setText(text);
            this.message.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            this.message.setVisibility(View.VISIBLE);
        }
    }
}
