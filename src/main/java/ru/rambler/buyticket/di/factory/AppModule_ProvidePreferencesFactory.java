/*
 * Dagger factory that builds Preferences by passing a Context to the module's providePreferences.
 * The Context is pulled from its provider on every get(). The static provide lets a component call
 * the module directly without a factory instance.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import ru.rambler.buyticket.domain.Preferences;

/**
 * Supplies the purchase flow's preferences.
 */
public final class AppModule_ProvidePreferencesFactory implements Factory<Preferences> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidePreferencesFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Preferences get() {
        return provide(module, contextProvider.get());
    }

    public static AppModule_ProvidePreferencesFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new AppModule_ProvidePreferencesFactory(module, contextProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module returns null, so consumers
     * never receive a null Preferences.
     */
    public static Preferences provide(AppModule2 instance, Context context) {
        return Preconditions.checkNotNull(instance.providePreferences(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
