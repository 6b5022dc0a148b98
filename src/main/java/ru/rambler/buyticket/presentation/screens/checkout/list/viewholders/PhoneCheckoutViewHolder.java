/*
 * Phone row of the checkout list. A mask watcher formats digit-only input, and each change becomes
 * a "+7"-prefixed number that goes to the listener with code 1 and to the row's stored value. The
 * same watcher object serves as both text listener and focus listener, and showError detaches both
 * roles while it clears the field.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import ru.rambler.buyticket.presentation.screens.checkout.list.TextChangeListener;
import ru.rambler.buyticket.utils.TicketUtils;

public class PhoneCheckoutViewHolder extends BaseUserInfoCheckoutViewHolder {

    private com.redmadrobot.inputmask.MaskedTextChangedListener phoneMaskWatcher;

    public PhoneCheckoutViewHolder(View view, TextChangeListener listener) {
        super(view);

        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Besides digits, the key listener admits the characters the mask inserts: plus, hyphen,
        // parentheses and space.
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890+-() "));
        // Square-bracketed groups hold the ten digits after the fixed prefix; typing 9991234567
        // shows "+7 (999) 123-45-67", with the extracted value "9991234567".
        phoneMaskWatcher = new com.redmadrobot.inputmask.MaskedTextChangedListener("+7 ([000]) [000]-[00]-[00]", editText, (maskFilled, extractedValue, formattedValue) ->
                onPhoneChanged(listener, maskFilled, extractedValue, formattedValue));
        editText.addTextChangedListener(phoneMaskWatcher);
        editText.setOnFocusChangeListener(phoneMaskWatcher);
    }

    @Override
    protected boolean isValid(String value) {
        return TicketUtils.isFullPhone(value);
    }

    @Override
    protected void showError(String message) {
        boolean messageEmpty = TextUtils.isEmpty(message);

        // Detach the mask while clearing so the empty text is not reformatted
        if (messageEmpty) {
            editText.removeTextChangedListener(phoneMaskWatcher);
            editText.setOnFocusChangeListener(null);
        }

        editText.setText(message);

        if (messageEmpty) {
            editText.addTextChangedListener(phoneMaskWatcher);
            editText.setOnFocusChangeListener(phoneMaskWatcher);
        }
    }

    private void onPhoneChanged(
            TextChangeListener listener, boolean maskFilled, String extractedValue, String formattedValue) {
        String result;
        // With nothing extracted, the raw field text is reported instead of a bare "+7".
        if (TextUtils.isEmpty(extractedValue)) {
            result = editText.getText().toString();
        } else {
            result = "+7" + extractedValue;
        }
        listener.onTextChanged(result, 1);
        // Here the icon follows mask completeness, not isValid.
        updateValidIcon(!maskFilled);
        updateValue(result);
    }
}
