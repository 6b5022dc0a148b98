/*
 * Adapts TextWatcher so a subclass implements a single String callback, which afterTextChanged
 * calls with the whole edited text.
 */
package ru.rambler.buyticket.presentation.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that reports only the new text, once per change.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChanged(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per edit, after the change has been applied, and passes a String snapshot of
        // the Editable.
        onTextChanged(s.toString());
    }
}
