/*
 * Dagger factory for SharedPreferences: get() asks the module's argument-free getPreferences on
 * every call.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

/**
 * Supplies the app's default shared preferences.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule2 module;

    public AppModule_ProvideSharedPreferencesFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provide(module);
    }

    public static AppModule_ProvideSharedPreferencesFactory create(AppModule2 module) {
        return new AppModule_ProvideSharedPreferencesFactory(module);
    }

    /**
     * The module method here is getPreferences rather than a provide-prefixed one; a null result
     * throws NullPointerException instead of being injected.
     */
    public static SharedPreferences provide(AppModule2 instance) {
        return Preconditions.checkNotNull(instance.getPreferences(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
