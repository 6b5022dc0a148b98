/*
 * Checkout row whose text must pass TicketUtils.isValidEmail. Each change goes to the listener
 * with code 0, then the icon and stored value are refreshed.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;

import ru.rambler.buyticket.presentation.screens.checkout.list.TextChangeListener;
import ru.rambler.buyticket.presentation.utils.SimpleTextWatcher;
import ru.rambler.buyticket.utils.TicketUtils;

public class ValidatedTextCheckoutViewHolder extends BaseUserInfoCheckoutViewHolder {

    public ValidatedTextCheckoutViewHolder(View view, TextChangeListener listener) {
        super(view);

        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String value) {
                listener.onTextChanged(value, 0);
                updateValidIcon(!isValid(value));
                updateValue(value);
            }
        });
    }

    @Override
    protected boolean isValid(String value) {
        return TicketUtils.isValidEmail(value);
    }

    @Override
    protected void showError(String message) {
        // The message replaces the user's input, and EditText passes this change to the watcher
        // added in the constructor, so it is checked like typed text.
        editText.setText(message);
    }
}
