/*
 * Stateless singleton that accepts auth parameters whenever an object is present; their fields are
 * not inspected.
 */
package ru.rambler.kassa.sdk.sdkconfig;

public final class AuthParametersValidator {
    public static final AuthParametersValidator instance = new AuthParametersValidator();

    private AuthParametersValidator() {
    }

    public final boolean isValid(SberbankIdAuthParameters sberbankIdKassaAuthParameters) {
        return sberbankIdKassaAuthParameters != null;
    }

}
