/*
 * Dagger-style factory that builds a new SberbankPromoRepository from the ApiService provider on
 * every get. The static create only stores that provider.
 */
package ru.rambler.popcorn.sdk.data.promo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.api.ApiService;

public final class SberbankPromoRepositoryFactory implements Factory<SberbankPromoRepository> {

    private final Provider<ApiService> apiServiceProvider;

    public SberbankPromoRepositoryFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public SberbankPromoRepository create() {
        // Calls the provider afresh each time, so each repository gets whatever ApiService the
        // provider returns then.
        return new SberbankPromoRepository(apiServiceProvider.get());
    }

    public static SberbankPromoRepositoryFactory create(Provider<ApiService> apiServiceProvider) {
        return new SberbankPromoRepositoryFactory(apiServiceProvider);
    }

    @Override
    public SberbankPromoRepository get() {
        return create();
    }
}
