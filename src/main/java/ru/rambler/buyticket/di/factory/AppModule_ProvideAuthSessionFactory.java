/*
 * Takes AppComponents from its provider and passes it to AppModule2.provideAuthSession, which
 * returns the session. The factory holds no session of its own, so each get call asks the module
 * again. Whether the host's session or another one comes back is decided inside the module, not
 * here.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.repository.AuthSession;

/**
 * Supplies the user's session, the host app's when it shares one.
 */
public final class AppModule_ProvideAuthSessionFactory implements Factory<AuthSession> {
    private final AppModule2 module;

    private final Provider<AppComponents> appComponentsProvider;

    public AppModule_ProvideAuthSessionFactory(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        this.module = module;
        this.appComponentsProvider = appComponentsProvider;
    }

    @Override
    public AuthSession get() {
        // The provider is resolved at call time, so changes to what it supplies reach the next
        // session that is built.
        return provide(module, appComponentsProvider.get());
    }

    public static AppModule_ProvideAuthSessionFactory create(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        return new AppModule_ProvideAuthSessionFactory(module, appComponentsProvider);
    }

    public static AuthSession provide(AppModule2 instance, AppComponents appComponents) {
        // The null check turns a missing session into a NullPointerException at this point.
        return Preconditions.checkNotNull(instance.provideAuthSession(appComponents),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
