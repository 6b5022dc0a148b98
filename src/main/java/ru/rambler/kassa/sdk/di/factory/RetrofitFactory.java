/*
 * Supplies the Retrofit binding: get() resolves StagePreferences and an OkHttpClient.
 * SdkModule.provideRetrofit then builds a Retrofit whose base URL is the stage domain and whose
 * calls run on that client with Gson conversion and RxJava adapters. The base URL is read when the
 * instance is built, so a later stage change only reaches Retrofit instances built after it.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import ru.rambler.buyticket.config.StagePreferences;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final SdkModule module;
    private final Provider<StagePreferences> apiConfigProvider;
    private final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(
            SdkModule module,
            Provider<StagePreferences> apiConfigProvider,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.apiConfigProvider = apiConfigProvider;
        this.clientProvider = clientProvider;
    }

    @Override public Retrofit get() {
        // StagePreferences is resolved before the client, matching the module's parameter order.
        return provideRetrofit(module, apiConfigProvider.get(), clientProvider.get());
    }

    public static RetrofitFactory create(
            SdkModule module,
            Provider<StagePreferences> apiConfigProvider,
            Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(module, apiConfigProvider, clientProvider);
    }

    public static Retrofit provideRetrofit(SdkModule instance, StagePreferences apiConfig, OkHttpClient httpClient) {
        return Preconditions.checkNotNull(instance.provideRetrofit(apiConfig, httpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
