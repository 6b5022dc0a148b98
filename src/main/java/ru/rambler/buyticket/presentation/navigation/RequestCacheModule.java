/*
 * Hands out a Factory whose get builds a fresh RequestCache on every call; the private constructor
 * leaves only the static method.
 */
package ru.rambler.buyticket.presentation.navigation;

import dagger.internal.Factory;

/**
 * Supplies the request cache of the purchase graph.
 */
public final class RequestCacheModule {

    private RequestCacheModule() {
    }

    public static Factory<RequestCache> provideRequestCache() {
        return new Factory<RequestCache>() {
            @Override
            public RequestCache get() {
                // No instance is kept here, so two get calls give two separate caches.
                return new RequestCache();
            }
        };
    }
}
