package ru.rambler.popcorn.sdk.data.geo.util;

import android.content.Context;

import javax.a.a_2;

/**
 * Each create() call builds a new CityResolver from whatever contextProvider.a() returns at that
 * moment.
 */
public final class StorageFactory implements b.a.b_2<CityResolver> {
    private final a_2<Context> contextProvider;

    @Override
    public Object a() {
        return this.create();
    }

    public StorageFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public CityResolver create() {
        return new CityResolver(contextProvider.a());
    }

    public static StorageFactory create(a_2<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }
}
