/*
 * Builds an AuthRepository from the API service and KinoteatrAuth. Each call of
 * provideAuthRepository makes a new instance, so sharing one depends on how callers keep it.
 */
package ru.rambler.kinoteatr_auth.di;

import ru.rambler.kinoteatr_auth.KinoteatrAuth;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;
import ru.rambler.kinoteatr_auth.domain.AuthRepository;

/**
 * The sign-in calls the screens share.
 */
public final class KinoteatrAuthModule {

    public AuthRepository provideAuthRepository(KinoteatrAuthApiService apiService, KinoteatrAuth kinoteatrAuth) {
        return new AuthRepository(apiService, kinoteatrAuth);
    }
}
