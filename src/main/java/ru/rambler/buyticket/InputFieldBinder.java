package ru.rambler.buyticket;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Binds the hint and the error mark of a form field.
 */
public final class InputFieldBinder {

    private InputFieldBinder() {
    }

    /**
     * The hint shows while the field is empty.
     */
    public static void updateHint(EditText editText, String text, int hintResId) {
        if (TextUtils.isEmpty(text)) {
            editText.setHint(hintResId);
        } else {
            editText.setHint(null);
        }
    }

    /**
     * Shows the given drawable at the end of the field, or none.
     */
    public static void setErrorIcon(EditText editText, Integer iconResId) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId != null ? iconResId : 0, 0);
    }
}
