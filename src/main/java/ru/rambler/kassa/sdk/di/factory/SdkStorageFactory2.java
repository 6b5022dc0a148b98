/*
 * Supplies the AppPreferences binding: get() reads a Context from its provider and passes it to
 * SdkModule.provideSdkStorage, which constructs a new AppPreferences around it.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import ru.rambler.kassa.sdk.storage.AppPreferences;

public final class SdkStorageFactory2 implements Factory<AppPreferences> {
    private final SdkModule module;
    private final Provider<Context> contextProvider;

    public SdkStorageFactory2(SdkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override public AppPreferences get() {
        return provideSdkStorage(module, contextProvider.get());
    }

    public static SdkStorageFactory2 create(SdkModule module, Provider<Context> contextProvider) {
        return new SdkStorageFactory2(module, contextProvider);
    }

    /**
     * Static entry point callable without a factory instance; a null return from the module
     * becomes a NullPointerException with this message.
     */
    public static AppPreferences provideSdkStorage(SdkModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideSdkStorage(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
