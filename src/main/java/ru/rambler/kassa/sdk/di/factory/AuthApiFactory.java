/*
 * Supplies the RetryHandlerProvider binding: get() takes a SessionController from its provider and
 * passes it to SdkModule.provideAuthApi, which wraps it in an AuthApiImpl.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.kassa.sdk.ui.SessionController;

public final class AuthApiFactory implements Factory<RetryHandlerProvider> {
    private final SdkModule module;
    private final Provider<SessionController> sessionProvider;

    public AuthApiFactory(SdkModule module, Provider<SessionController> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Each call asks the provider again and the module builds a new AuthApiImpl, so sharing one
     * instance depends on how the component scopes this binding.
     */
    @Override public RetryHandlerProvider get() {
        return provideAuthApi(module, sessionProvider.get());
    }

    public static AuthApiFactory create(SdkModule module, Provider<SessionController> sessionProvider) {
        return new AuthApiFactory(module, sessionProvider);
    }

    public static RetryHandlerProvider provideAuthApi(SdkModule instance, SessionController sessionController) {
        return Preconditions.checkNotNull(instance.provideAuthApi(sessionController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
