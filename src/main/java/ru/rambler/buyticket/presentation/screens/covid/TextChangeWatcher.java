package ru.rambler.buyticket.presentation.screens.covid;

import android.text.TextWatcher;

/**
 * A TextWatcher that is told only of the text after each change.
 */
public abstract class TextChangeWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
