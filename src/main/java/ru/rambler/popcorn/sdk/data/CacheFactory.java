/*
 * Supplies a KeyValueStore by passing the Context from its provider to DataModule.provideCache,
 * which builds a new KeyValueStoreImpl on every get. checkNotNull turns a null result into a
 * NullPointerException.
 */
package ru.rambler.popcorn.sdk.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.popcorn.sdk.domain.KeyValueStore;

public final class CacheFactory implements Factory<KeyValueStore> {

    private final DataModule module;
    /**
     * Provides the Context handed to the module. It is resolved on each get and not held by the
     * factory.
     */
    private final Provider<Context> contextProvider3;

    @Override
    public KeyValueStore get() {
        return newLocationProvider();
    }

    public CacheFactory(DataModule module, Provider<Context> contextProvider3) {
        this.module = module;
        this.contextProvider3 = contextProvider3;
    }

    public KeyValueStore newLocationProvider() {
        return provideCache(module, contextProvider3.get());
    }

    public static CacheFactory create(DataModule module, Provider<Context> contextProvider3) {
        return new CacheFactory(module, contextProvider3);
    }

    public static KeyValueStore provideCache(DataModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideCache(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
