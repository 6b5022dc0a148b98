/*
 * Dagger factory that supplies the SdkConfig held by an AppModule; get and getApp both go through
 * the static provideApp, which throws the standard non-@Nullable @Provides error instead of
 * returning a null config.
 */
package ru.rambler.popcorn.sdk.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.popcorn.sdk.SdkConfig;

public final class AppFactory implements Factory<SdkConfig> {

    private final AppModule module;

    public AppFactory(final AppModule module) {
        this.module = module;
    }

    @Override
    public SdkConfig get() {
        return getApp();
    }

    public static AppFactory create(final AppModule module) {
        return new AppFactory(module);
    }

    public SdkConfig getApp() {
        return provideApp(module);
    }

    public static SdkConfig provideApp(final AppModule instance) {
        return Preconditions.checkNotNull(instance.getApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
