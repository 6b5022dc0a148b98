/*
 * Supplies the OkHttpClient binding from five upstream providers: Context, StagePreferences,
 * DeviceIdentity, AuthSession and SdkConfig. get() resolves all five and passes them to
 * SdkModule.provideHttpClient. That method picks the session header name from the SdkConfig and
 * hands construction to HttpClientFactory.createHttpClient. The field names describe roles rather
 * than types, so check the declared Provider type before rewiring an argument.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import okhttp3.OkHttpClient;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.accounts.DeviceIdentity;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final SdkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<StagePreferences> apiConfigProvider;
    /**
     * Yields the DeviceIdentity, which the module receives as its session parameter.
     */
    private final Provider<DeviceIdentity> sessionProvider;
    /**
     * Yields the AuthSession; in SdkModule that binding returns the SessionController it is given,
     * typed as AuthSession.
     */
    private final Provider<AuthSession> tokenProvider;
    private final Provider<SdkConfig> sdkConfigProvider;

    public OkHttpClientFactory(
            SdkModule module,
            Provider<Context> contextProvider,
            Provider<StagePreferences> apiConfigProvider,
            Provider<DeviceIdentity> sessionProvider,
            Provider<AuthSession> tokenProvider,
            Provider<SdkConfig> sdkConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.sdkConfigProvider = sdkConfigProvider;
    }

    @Override public OkHttpClient get() {
        // Arguments are evaluated left to right, so the providers run in field order, and one that
        // throws prevents the rest from being called.
        return provideHttpClient(module, contextProvider.get(), apiConfigProvider.get(), sessionProvider.get(), tokenProvider.get(), sdkConfigProvider.get());
    }

    public static OkHttpClientFactory create(
            SdkModule module,
            Provider<Context> contextProvider,
            Provider<StagePreferences> apiConfigProvider,
            Provider<DeviceIdentity> sessionProvider,
            Provider<AuthSession> tokenProvider,
            Provider<SdkConfig> sdkConfigProvider) {
        return new OkHttpClientFactory(module, contextProvider, apiConfigProvider, sessionProvider, tokenProvider, sdkConfigProvider);
    }

    public static OkHttpClient provideHttpClient(SdkModule instance, Context context, StagePreferences apiConfig, DeviceIdentity session, AuthSession tokenProvider, SdkConfig sdkConfig) {
        return Preconditions.checkNotNull(instance.provideHttpClient(context, apiConfig, session, tokenProvider, sdkConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
