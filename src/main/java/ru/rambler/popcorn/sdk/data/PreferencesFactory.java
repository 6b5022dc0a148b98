/*
 * Supplies SharedPreferences by passing the Context from contextProvider5 to
 * DataModule.providePreferences, which returns the default preferences for that Context. Each get
 * resolves the Context again, and checkNotNull turns a null result into a NullPointerException
 * with the fixed message.
 */
package ru.rambler.popcorn.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {

    private final DataModule module;
    private final Provider<Context> contextProvider5;

    @Override
    public SharedPreferences get() {
        return newLocationProvider();
    }

    public PreferencesFactory(DataModule module, Provider<Context> contextProvider5) {
        this.module = module;
        this.contextProvider5 = contextProvider5;
    }

    public SharedPreferences newLocationProvider() {
        // The module, not this class, decides which preferences file is returned.
        return providePreferences(module, contextProvider5.get());
    }

    public static PreferencesFactory create(DataModule module, Provider<Context> contextProvider5) {
        return new PreferencesFactory(module, contextProvider5);
    }

    public static SharedPreferences providePreferences(DataModule instance, Context context) {
        return Preconditions.checkNotNull(instance.providePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
