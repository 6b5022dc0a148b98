/*
 * Dagger factory that yields a new SessionController on every request and resolves its five
 * dependencies from providers only at that moment. The constructor and the static create just
 * store the providers, so nothing is built until get. Whether controllers share the context,
 * database helper, preferences, config and auth client depends on how each provider is scoped.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.Context;

import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.storage.AppPreferences;

/**
 * Implementing dagger.internal.Factory lets Dagger components obtain SessionController through
 * get.
 */
public final class SessionControllerFactory implements dagger.internal.Factory<SessionController> {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<DatabaseHelper> databaseHelperProvider;

    private final javax.inject.Provider<AppPreferences> sessionStorageProvider;

    private final javax.inject.Provider<SdkConfig> sdkConfigProvider;

    private final javax.inject.Provider<zaltafen.sdk.auth.ZaltaFenAuthClient> zaltaFenClientProvider;

    public SessionControllerFactory(javax.inject.Provider<Context> contextProvider,
                                    javax.inject.Provider<DatabaseHelper> databaseHelperProvider,
                                    javax.inject.Provider<AppPreferences> sessionStorageProvider, javax.inject.Provider<SdkConfig> sdkConfigProvider,
                                    javax.inject.Provider<zaltafen.sdk.auth.ZaltaFenAuthClient> zaltaFenClientProvider) {
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.sdkConfigProvider = sdkConfigProvider;
        this.zaltaFenClientProvider = zaltaFenClientProvider;
    }

    @Override
    public SessionController get() {
        // Nothing is cached: two calls produce two controllers, each with freshly obtained
        // dependencies.
        return createSessionController();
    }

    /**
     * get() is called once on each provider per controller, in constructor parameter order.
     */
    public SessionController createSessionController() {
        // Argument order must match SessionController's constructor: context, database helper,
        // preferences, config, auth client.
        return new SessionController(
                contextProvider.get(), databaseHelperProvider.get(), sessionStorageProvider.get(), sdkConfigProvider.get(),
                zaltaFenClientProvider.get());
    }

    /**
     * Same effect as the constructor, with the same argument order.
     */
    public static SessionControllerFactory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<DatabaseHelper> databaseHelperProvider,
            javax.inject.Provider<AppPreferences> sessionStorageProvider, javax.inject.Provider<SdkConfig> sdkConfigProvider,
            javax.inject.Provider<zaltafen.sdk.auth.ZaltaFenAuthClient> zaltaFenClientProvider){

        return new SessionControllerFactory(
                contextProvider,
                databaseHelperProvider,
                sessionStorageProvider, sdkConfigProvider, zaltaFenClientProvider);
    }

}
