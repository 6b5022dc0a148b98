/*
 * Supplies the StorIOSQLite client by feeding the DatabaseHelper2 from its provider into
 * DataModule.provideClient, which delegates to the static DatabaseHelper2.createStorIO. The helper
 * is fetched again on every get, so whether client and helper are shared depends on how the
 * DatabaseHelper2 provider is scoped.
 */
package ru.rambler.popcorn.sdk.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.db.DatabaseHelper2;

public final class ClientFactory implements Factory<com.pushtorefresh.storio.sqlite.StorIOSQLite> {

    private final DataModule module;
    private final Provider<DatabaseHelper2> storageProvider;

    @Override
    public com.pushtorefresh.storio.sqlite.StorIOSQLite get() {
        return newLocationProvider();
    }

    public ClientFactory(DataModule module, Provider<DatabaseHelper2> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    public com.pushtorefresh.storio.sqlite.StorIOSQLite newLocationProvider() {
        return provideClient(module, storageProvider.get());
    }

    public static ClientFactory create(DataModule module, Provider<DatabaseHelper2> storageProvider) {
        return new ClientFactory(module, storageProvider);
    }

    public static com.pushtorefresh.storio.sqlite.StorIOSQLite provideClient(DataModule instance, DatabaseHelper2 databaseHelper) {
        // Rejects a null client with a NullPointerException and this message.
        return Preconditions.checkNotNull(instance.provideClient(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
