/*
 * Supplies the RamblerIdClient binding: get() resolves an SdkConfig and passes it to
 * SdkModule.provideRamblerIdClient, which returns a new client on each call.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.id.client.RamblerIdClient;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;

public final class RamblerIdClientFactory implements Factory<RamblerIdClient> {
    private final SdkModule module;
    private final Provider<SdkConfig> sdkConfigProvider;

    public RamblerIdClientFactory(SdkModule module, Provider<SdkConfig> sdkConfigProvider) {
        this.module = module;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    /**
     * The SdkConfig provider runs on every call, so any work or exception inside it happens here
     * before the client is built.
     */
    @Override public RamblerIdClient get() {
        return provideRamblerIdClient(module, sdkConfigProvider.get());
    }

    public static RamblerIdClientFactory create(SdkModule module, Provider<SdkConfig> sdkConfigProvider) {
        return new RamblerIdClientFactory(module, sdkConfigProvider);
    }

    /**
     * A null return from the module becomes a NullPointerException with this message.
     */
    public static RamblerIdClient provideRamblerIdClient(SdkModule instance, SdkConfig config) {
        return Preconditions.checkNotNull(instance.provideRamblerIdClient(config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
