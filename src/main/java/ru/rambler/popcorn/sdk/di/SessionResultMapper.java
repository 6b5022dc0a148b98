/*
 * Stateless mapping from the sign-in API's session response to the ticket office SDK's
 * ValidationResult; one shared INSTANCE serves every call.
 */
package ru.rambler.popcorn.sdk.di;

import io.reactivex.functions.Function;
import ru.rambler.kassa.sdk.session.ValidationResult;
import ru.rambler.kinoteatr_auth.data.session.UserSessionResponse;

final class SessionResultMapper implements Function<UserSessionResponse, ValidationResult> {
    public static final SessionResultMapper INSTANCE = new SessionResultMapper();

    @Override
    public final ValidationResult apply(UserSessionResponse result) {
        // All three values come from getSession(), and the constructor takes them in the order id,
        // active, token.
        int id = result.getSession().getId();
        String token = result.getSession().getToken();
        boolean active = result.getSession().isActive();
        return new ValidationResult(id, active, token);
    }
}
