/*
 * Dagger factory for StagePreferences: get() calls the module's provideStagePreferences without
 * dependencies and returns its result unchanged.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.buyticket.config.StagePreferences;

/**
 * Supplies the stage setting the API is reached through.
 */
public final class AppModule_ProvideSharedPrefsFactory implements Factory<StagePreferences> {
    private final AppModule2 module;

    public AppModule_ProvideSharedPrefsFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public StagePreferences get() {
        return provide(module);
    }

    public static AppModule_ProvideSharedPrefsFactory create(AppModule2 module) {
        return new AppModule_ProvideSharedPrefsFactory(module);
    }

    /**
     * StagePreferences is the type FeatureModule.provideRetrofit reads the stage domain from;
     * checkNotNull turns a null from the module into a NullPointerException.
     */
    public static StagePreferences provide(AppModule2 instance) {
        return Preconditions.checkNotNull(instance.provideStagePreferences(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
