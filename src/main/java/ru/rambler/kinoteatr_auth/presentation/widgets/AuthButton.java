/*
 * Button that also takes a Kotlin no-argument function as its click listener.
 */
package ru.rambler.kinoteatr_auth.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button of the sign-in screens.
 */
public final class AuthButton extends AppCompatButton {

    public AuthButton(Context context) {
        super(context);
    }

    public AuthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnClickListener(Function0<Unit> listener) {
        // The one-parameter lambda matches View.OnClickListener, not Function0, so this calls the
        // View overload instead of itself.
        setOnClickListener(view -> listener.invoke());
    }
}
