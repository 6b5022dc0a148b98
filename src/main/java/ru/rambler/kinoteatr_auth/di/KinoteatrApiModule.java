/*
 * Supplies the network pieces of the sign-in graph; the component calls them in the chain client,
 * Retrofit, API service, each wrapped so that it runs once per component.
 */
package ru.rambler.kinoteatr_auth.di;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.rambler.kinoteatr_auth.KinoteatrAuth;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;

/**
 * The API of the cinema sign-in, at the URL the KinoteatrAuth names.
 */
public final class KinoteatrApiModule {
    private final KinoteatrAuth kinoteatrAuth;

    public KinoteatrApiModule(KinoteatrAuth kinoteatrAuth) {
        this.kinoteatrAuth = kinoteatrAuth;
    }

    public KinoteatrAuth provideKinoteatrAuth() {
        return this.kinoteatrAuth;
    }

    public OkHttpClient provideHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    public Retrofit provideRetrofit(OkHttpClient httpClient) {
        // The URL is read once, when Retrofit is built, so a later KinoteatrAuthImpl.setApiUrl
        // does not reach a component that has already built it; Retrofit also rejects a base URL
        // that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(this.kinoteatrAuth.getApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    public KinoteatrAuthApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(KinoteatrAuthApiService.class);
    }
}
