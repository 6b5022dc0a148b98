/*
 * Supplies a DataStore for injection by reading the Context from its provider and passing it to
 * SdkModule.provideDataStore, which constructs a new DataStore around that Context.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import ru.rambler.buyticket.data.DataStore;

public final class DataStoreFactory implements Factory<DataStore> {
    private final SdkModule module;
    private final Provider<Context> contextProvider;

    public DataStoreFactory(SdkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override public DataStore get() {
        return provideDataStore(module, contextProvider.get());
    }

    public static DataStoreFactory create(SdkModule module, Provider<Context> contextProvider) {
        return new DataStoreFactory(module, contextProvider);
    }

    /**
     * A null result from the module surfaces here as a NullPointerException carrying the message,
     * so callers of get() never receive null.
     */
    public static DataStore provideDataStore(SdkModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
