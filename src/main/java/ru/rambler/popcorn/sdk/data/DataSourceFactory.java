/*
 * Supplies the CacheGateway by handing a CacheItemStore and a JsonMapper from their providers to
 * DataModule.provideDataSource, which wraps them in a new CacheRepository. get calls
 * newLocationProvider, which reads both providers on every call. The static provideDataSource
 * makes the module call and converts a null result into a NullPointerException.
 */
package ru.rambler.popcorn.sdk.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.db.CacheItemStore;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.support.JsonMapper;

public final class DataSourceFactory implements Factory<CacheGateway> {

    private final DataModule module;
    /**
     * Supplies the CacheItemStore that becomes the store argument of the module method.
     */
    private final Provider<CacheItemStore> sourceProvider;
    private final Provider<JsonMapper> helperProvider;

    @Override
    public CacheGateway get() {
        return newLocationProvider();
    }

    public DataSourceFactory(DataModule module, Provider<CacheItemStore> sourceProvider, Provider<JsonMapper> helperProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

    public CacheGateway newLocationProvider() {
        // The store is resolved before the mapper. If the store provider throws, the mapper
        // provider is never asked.
        return provideDataSource(module, sourceProvider.get(), helperProvider.get());
    }

    public static DataSourceFactory create(DataModule module, Provider<CacheItemStore> sourceProvider, Provider<JsonMapper> helperProvider) {
        return new DataSourceFactory(module, sourceProvider, helperProvider);
    }

    public static CacheGateway provideDataSource(DataModule instance, CacheItemStore store, JsonMapper helper) {
        return Preconditions.checkNotNull(instance.provideDataSource(store, helper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
