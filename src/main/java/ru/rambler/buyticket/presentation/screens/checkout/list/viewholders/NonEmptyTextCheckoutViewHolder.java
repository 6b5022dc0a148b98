/*
 * Edit-text row of the checkout list that treats any non-empty text as valid. It reports every
 * change to the listener with code 2, then refreshes the row's icon and stored value.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.text.TextUtils;
import android.view.View;

import ru.rambler.buyticket.presentation.screens.checkout.list.TextChangeListener;
import ru.rambler.buyticket.presentation.utils.SimpleTextWatcher;

public class NonEmptyTextCheckoutViewHolder extends BaseUserInfoCheckoutViewHolder {
    public NonEmptyTextCheckoutViewHolder(View view, TextChangeListener listener) {
        super(view);

        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String value) {
                listener.onTextChanged(value, 2);
                // Passes true only when the text is empty, for example for "" but not for "a".
                updateValidIcon(!isValid(value));
                updateValue(value);
            }
        });
    }

    @Override
    protected boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }

    @Override
    protected void showError(String message) {
        // The message replaces the user's input in the field, and EditText passes this change on
        // to the watcher added in the constructor.
        editText.setText(message);
    }
}
