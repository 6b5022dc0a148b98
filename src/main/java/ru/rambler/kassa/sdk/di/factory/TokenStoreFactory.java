/*
 * Supplies the AuthSession binding by resolving a SessionController and passing it to
 * SdkModule.provideTokenStore, which returns that same controller typed as AuthSession.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.sdk.ui.SessionController;

public final class TokenStoreFactory implements Factory<AuthSession> {
    private final SdkModule module;
    private final Provider<SessionController> sessionProvider;

    public TokenStoreFactory(SdkModule module, Provider<SessionController> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override public AuthSession get() {
        // Whether the injected AuthSession and SessionController are one object depends on the
        // session provider returning the same instance each time, since this factory adds no
        // caching.
        return provideTokenStore(module, sessionProvider.get());
    }

    public static TokenStoreFactory create(SdkModule module, Provider<SessionController> sessionProvider) {
        return new TokenStoreFactory(module, sessionProvider);
    }

    public static AuthSession provideTokenStore(SdkModule instance, SessionController ramblerIdManager) {
        return Preconditions.checkNotNull(instance.provideTokenStore(ramblerIdManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
