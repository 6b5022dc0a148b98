/*
 * Dagger factory for the ScreenFactory taken from an AppModule's SdkConfig. get calls getRouter,
 * which passes the module field to the static provideRouter, and that throws if a null
 * ScreenFactory comes back.
 */
package ru.rambler.popcorn.sdk.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;

public final class RouterFactory implements Factory<ScreenFactory> {
    private AppModule module;

    @Override
    public ScreenFactory get() {
        return getRouter();
    }

    public RouterFactory() {
    }

    public ScreenFactory getRouter() {
        return provideRouter(module);
    }

    public static ScreenFactory provideRouter(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.getRouter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
