/*
 * Dagger factory that builds a new DeviceIdentity on every get(), using the Context the provider
 * returns at that moment. Nothing is cached here, so any sharing of instances is decided by the
 * component that uses this factory.
 */
package ru.rambler.kassa.accounts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class DeviceIdentityFactory implements Factory<DeviceIdentity> {

    private final Provider<Context> contextProvider;

    public DeviceIdentityFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceIdentity get() {
        return new DeviceIdentity(contextProvider.get());
    }

    public static DeviceIdentityFactory create(Provider<Context> contextProvider) {
        return new DeviceIdentityFactory(contextProvider);
    }
}
