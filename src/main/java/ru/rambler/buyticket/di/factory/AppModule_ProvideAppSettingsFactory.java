/*
 * Passes a Context from its provider to AppModule2.provideAppSettings and returns the AppSettings
 * it builds. The factory stores only the module and the provider, so each get call builds through
 * the module again.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import ru.rambler.buyticket.utils.AppSettings;

/**
 * Supplies the loader of hand-drawn pictures.
 */
public final class AppModule_ProvideAppSettingsFactory implements Factory<AppSettings> {
    private final AppModule2 module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvideAppSettingsFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppSettings get() {
        // The Context is fetched from its provider on each call, so the module gets whatever that
        // provider supplies at that moment.
        return provide(module, contextProvider.get());
    }

    public static AppModule_ProvideAppSettingsFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new AppModule_ProvideAppSettingsFactory(module, contextProvider);
    }

    public static AppSettings provide(AppModule2 instance, Context context) {
        // A null result throws NullPointerException with this message instead of being returned.
        return Preconditions.checkNotNull(instance.provideAppSettings(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
