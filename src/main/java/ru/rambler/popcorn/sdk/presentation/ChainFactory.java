/*
 * Dagger factory for the CompositeListener analytics chain. It keeps the AppModule and three
 * providers, and on each get resolves a DeviceIdentity, a SessionController and a Context from
 * them, then hands all four to AppModule.createChain through the static provideChain. No instance
 * is cached, so every get builds a new chain. A null result from createChain would throw rather
 * than reach injection sites.
 */
package ru.rambler.popcorn.sdk.presentation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rambler.kassa.accounts.DeviceIdentity;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.popcorn.sdk.support.CompositeListener;

public final class ChainFactory implements Factory<CompositeListener> {

    private final AppModule module;
    private final Provider<DeviceIdentity> configProvider;
    private final Provider<SessionController> sessionProvider;
    private final Provider<Context> contextProvider;

    public ChainFactory(
            final AppModule module,
            final Provider<DeviceIdentity> configProvider,
            final Provider<SessionController> sessionProvider,
            final Provider<Context> contextProvider) {

        this.module = module;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CompositeListener get() {
        return getChain();
    }
    public static ChainFactory create(
            final AppModule module,
            final Provider<DeviceIdentity> configProvider,
            final Provider<SessionController> sessionProvider,
            final Provider<Context> contextProvider) {
        return new ChainFactory(
                module, configProvider, sessionProvider, contextProvider);
    }

    /**
     * Providers are called in parameter order, config then session then context, on every call;
     * their own scoping decides whether the values are shared.
     */
    public CompositeListener getChain() {
        return provideChain(
                module,
                configProvider.get(),
                sessionProvider.get(),
                contextProvider.get());
    }

    /**
     * Static form that takes already-resolved dependencies; the instance path above reaches it
     * with freshly resolved provider values.
     */
    public static CompositeListener provideChain(
            final AppModule instance,
            final DeviceIdentity config,
            final SessionController session,
            final Context context) {
        return Preconditions.checkNotNull(
                instance.createChain(
                        config,
                        session,
                        context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
