package ru.rambler.kassa.sdk.ui;

import android.content.Context;

import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.storage.AppPreferences;

/**
 * Every call builds a new SessionController, and nothing is cached here.
 */
public final class SessionControllerFactory implements b.a.b_2<SessionController> {
    private final javax.a.a_2<Context> contextProvider;

    private final javax.a.a_2<DatabaseHelper> databaseHelperProvider;

    private final javax.a.a_2<AppPreferences> sessionStorageProvider;

    private final javax.a.a_2<SdkConfig> sdkConfigProvider;

    private final javax.a.a_2<zaltafen.sdk.auth.b.a_2> zaltaFenClientProvider;

    public SessionControllerFactory(javax.a.a_2<Context> contextProvider,
                                    javax.a.a_2<DatabaseHelper> databaseHelperProvider,
                                    javax.a.a_2<AppPreferences> sessionStorageProvider, javax.a.a_2<SdkConfig> sdkConfigProvider,
                                    javax.a.a_2<zaltafen.sdk.auth.b.a_2> zaltaFenClientProvider) {
        this.contextProvider = contextProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.sdkConfigProvider = sdkConfigProvider;
        this.zaltaFenClientProvider = zaltaFenClientProvider;
    }

    @Override
    public Object a() {
        return createSessionController();
    }

    /**
     * a() is called once on each provider per controller, in constructor parameter order.
     */
    public SessionController createSessionController() {
        return new SessionController(
                contextProvider.a(), databaseHelperProvider.a(), sessionStorageProvider.a(), sdkConfigProvider.a(),
                zaltaFenClientProvider.a());
    }

    /**
     * Same as the constructor, exposed as a static entry point.
     */
    public static SessionControllerFactory create(
            javax.a.a_2<Context> contextProvider,
            javax.a.a_2<DatabaseHelper> databaseHelperProvider,
            javax.a.a_2<AppPreferences> sessionStorageProvider, javax.a.a_2<SdkConfig> sdkConfigProvider,
            javax.a.a_2<zaltafen.sdk.auth.b.a_2> zaltaFenClientProvider){

        return new SessionControllerFactory(
                contextProvider,
                databaseHelperProvider,
                sessionStorageProvider, sdkConfigProvider, zaltaFenClientProvider);
    }

}
