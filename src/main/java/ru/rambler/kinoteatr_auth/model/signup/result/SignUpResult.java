package ru.rambler.kinoteatr_auth.model.signup.result;

/**
 * Tells that a sign-up was accepted.
 */
public final class SignUpResult {
}
