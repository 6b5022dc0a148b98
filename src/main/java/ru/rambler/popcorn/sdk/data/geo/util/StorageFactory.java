/*
 * Dagger factory for CityResolver, despite its name: get() delegates to create(), and the static
 * create only wraps the provider without building anything.
 */
package ru.rambler.popcorn.sdk.data.geo.util;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each create() call builds a new CityResolver from whatever contextProvider.get() returns at that
 * moment.
 */
public final class StorageFactory implements dagger.internal.Factory<CityResolver> {
    private final Provider<Context> contextProvider;

    @Override
    public CityResolver get() {
        return this.create();
    }

    public StorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public CityResolver create() {
        return new CityResolver(contextProvider.get());
    }

    public static StorageFactory create(Provider<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }
}
