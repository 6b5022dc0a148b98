package ru.rambler.kinoteatr_auth.domain;

import android.util.Patterns;

import kotlin.Pair;
import ru.rambler.kinoteatr_auth.R;

/**
 * Rules the forms check before anything is sent. Each answer is a pair: whether the value passes,
 * and the message to show when it does not.
 */
public final class CredentialsValidator {
    public static final int MIN_PASSWORD_LENGTH = 6;

    private CredentialsValidator() {
    }

    public static Pair<Boolean, Integer> checkEmail(String email) {
        return new Pair<>(email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches(), R.string.auth_error_email);
    }

    public static Pair<Boolean, Integer> checkPassword(String password) {
        return new Pair<>(password != null && password.length() >= MIN_PASSWORD_LENGTH, R.string.auth_error_password_short);
    }

    public static Pair<Boolean, Integer> checkRepeat(String password, String repeat) {
        return new Pair<>(password != null && password.equals(repeat), R.string.auth_error_passwords_differ);
    }
}
