/*
 * Supplies ConfigStorage by passing the Context from contextProvider4 to
 * DataModule.provideSettings, which creates a new FileStorage each time. Both get and
 * newLocationProvider return a fresh instance, and checkNotNull turns a null module result into a
 * NullPointerException.
 */
package ru.rambler.popcorn.sdk.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.popcorn.sdk.domain.ConfigStorage;

public final class SettingsFactory implements Factory<ConfigStorage> {

    private final DataModule module;
    private final Provider<Context> contextProvider4;

    @Override
    public ConfigStorage get() {
        return newLocationProvider();
    }

    public SettingsFactory(DataModule module, Provider<Context> contextProvider4) {
        this.module = module;
        this.contextProvider4 = contextProvider4;
    }

    public ConfigStorage newLocationProvider() {
        // The Context is fetched per call, so the factory keeps no Context of its own.
        return provideSettings(module, contextProvider4.get());
    }

    public static SettingsFactory create(DataModule module, Provider<Context> contextProvider4) {
        return new SettingsFactory(module, contextProvider4);
    }

    public static ConfigStorage provideSettings(DataModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideSettings(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
