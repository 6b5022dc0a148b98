/*
 * Builds the HTTP client for the purchase API by passing AppModule2.provideHttpClient four inputs:
 * AppComponents, StagePreferences, DeviceIdentity and AuthSession. Each input comes from its own
 * provider and is fetched anew on every get call. The factory stores only the module and these
 * providers and caches no client, so two get calls build two clients unless the module or a
 * wrapping provider reuses one. The AuthSession provider may itself need AppComponents, so one get
 * call can reach the AppComponents source more than once.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.accounts.DeviceIdentity;

/**
 * Supplies the HTTP client of the purchase API.
 */
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule2 module;

    private final Provider<AppComponents> appComponentsProvider;

    private final Provider<StagePreferences> stagePreferencesProvider;

    private final Provider<DeviceIdentity> deviceIdentityProvider;

    private final Provider<AuthSession> authSessionProvider;

    public AppModule_ProvideOkHttpClientFactory(AppModule2 module, Provider<AppComponents> appComponentsProvider, Provider<StagePreferences> stagePreferencesProvider, Provider<DeviceIdentity> deviceIdentityProvider, Provider<AuthSession> authSessionProvider) {
        this.module = module;
        this.appComponentsProvider = appComponentsProvider;
        this.stagePreferencesProvider = stagePreferencesProvider;
        this.deviceIdentityProvider = deviceIdentityProvider;
        this.authSessionProvider = authSessionProvider;
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates these arguments left to right, so the providers are called in the order
        // AppComponents, StagePreferences, DeviceIdentity, AuthSession. An exception from one
        // stops the later ones from being called.
        return provide(module, appComponentsProvider.get(), stagePreferencesProvider.get(), deviceIdentityProvider.get(), authSessionProvider.get());
    }

    public static AppModule_ProvideOkHttpClientFactory create(AppModule2 module, Provider<AppComponents> appComponentsProvider, Provider<StagePreferences> stagePreferencesProvider, Provider<DeviceIdentity> deviceIdentityProvider, Provider<AuthSession> authSessionProvider) {
        return new AppModule_ProvideOkHttpClientFactory(module, appComponentsProvider, stagePreferencesProvider, deviceIdentityProvider, authSessionProvider);
    }

    public static OkHttpClient provide(AppModule2 instance, AppComponents appComponents, StagePreferences stagePreferences, DeviceIdentity deviceIdentity, AuthSession authSession) {
        // A null client from the module throws NullPointerException with this message, so get
        // never returns null.
        return Preconditions.checkNotNull(instance.provideHttpClient(appComponents, stagePreferences, deviceIdentity, authSession),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
