/*
 * Supplies the ApiService binding for injection: get() fetches a Retrofit from its provider and
 * hands it to SdkModule.provideApiService, which turns the ApiService interface into a Retrofit
 * proxy.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.rambler.kassa.sdk.api.services.ApiService;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final SdkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(SdkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override public ApiService get() {
        return provideApiService(module, retrofitProvider.get());
    }

    public static ApiServiceFactory create(SdkModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Static entry point usable without a factory instance; if the module returns null,
     * Preconditions.checkNotNull throws NullPointerException with this message instead of letting
     * null reach an injection point.
     */
    public static ApiService provideApiService(SdkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
