package ru.rambler.buyticket.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * Checks of the buyer's contact form: which fields are filled well enough to pay.
 */
public final class FormValidator {

    private static final String PHONE_PREFIX = "+7";

    private FormValidator() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    /**
     * A phone field holding only the country prefix counts as empty.
     */
    public static boolean isEmptyPhone(String phone) {
        return isEmpty(phone) || PHONE_PREFIX.equals(phone.trim());
    }

    /**
     * An empty phone passes when it is not required; a given one must be a full number.
     */
    public static boolean validatePhone(boolean phoneRequired, String phone) {
        if (isEmptyPhone(phone)) {
            return !phoneRequired;
        }
        return TicketUtils.isFullPhone(phone);
    }

    /**
     * Scrolls so that the view's top shows and gives it the focus.
     */
    public static void scrollToView(final ScrollView scrollView, final View view) {
        scrollView.post(() -> scrollView.smoothScrollTo(0, view.getTop()));
        view.requestFocus();
    }

    /**
     * The pay button is on when the e-mail and the phone are valid and the name and car model
     * fields, where shown, are filled.
     */
    public static void updatePayButtonState(boolean phoneRequired, EditText phone, EditText email,
                                            EditText name, EditText carModel, Button payButton) {
        String phoneText = phone.getText().toString();
        boolean enabled = TicketUtils.isValidEmail(email.getText())
                && validatePhone(phoneRequired, isEmptyPhone(phoneText) ? "" : phoneText)
                && isFilledIfShown(name)
                && isFilledIfShown(carModel);
        payButton.setEnabled(enabled);
    }

    private static boolean isFilledIfShown(EditText field) {
        return field == null || field.getVisibility() != View.VISIBLE || TicketUtils.hasText(field.getText());
    }
}
