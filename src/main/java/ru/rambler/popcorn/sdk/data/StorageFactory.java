/*
 * Supplies DatabaseHelper2 by passing the Context from contextProvider2 to
 * DataModule.provideStorage, which builds a new helper on every call. Because get creates another
 * helper each time, sharing one helper depends on the caller scoping or caching this factory.
 */
package ru.rambler.popcorn.sdk.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.db.DatabaseHelper2;

public final class StorageFactory implements Factory<DatabaseHelper2> {

    private final DataModule module;
    private final Provider<Context> contextProvider2;

    @Override
    public DatabaseHelper2 get() {
        return newLocationProvider();
    }

    public StorageFactory(DataModule module, Provider<Context> contextProvider2) {
        this.module = module;
        this.contextProvider2 = contextProvider2;
    }

    public DatabaseHelper2 newLocationProvider() {
        return provideStorage(module, contextProvider2.get());
    }

    public static StorageFactory create(DataModule module, Provider<Context> contextProvider2) {
        return new StorageFactory(module, contextProvider2);
    }

    public static DatabaseHelper2 provideStorage(DataModule instance, Context context) {
        // checkNotNull rejects a null helper with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
