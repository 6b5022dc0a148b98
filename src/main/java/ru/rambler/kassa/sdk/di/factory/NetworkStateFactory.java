/*
 * Supplies the NetworkState binding: get() reads the Context from its provider and passes it to
 * SdkModule.provideNetworkStateMonitor, which constructs a NetworkState around that Context.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import ru.rambler.buyticket.api.networkstate.NetworkState;

public final class NetworkStateFactory implements Factory<NetworkState> {
    private final SdkModule module;
    private final Provider<Context> contextProvider;

    public NetworkStateFactory(SdkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * No caching here: every call resolves the Context again and yields a new NetworkState unless
     * the component scopes this binding.
     */
    @Override public NetworkState get() {
        return provideNetworkStateMonitor(module, contextProvider.get());
    }

    public static NetworkStateFactory create(SdkModule module, Provider<Context> contextProvider) {
        return new NetworkStateFactory(module, contextProvider);
    }

    public static NetworkState provideNetworkStateMonitor(SdkModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideNetworkStateMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
