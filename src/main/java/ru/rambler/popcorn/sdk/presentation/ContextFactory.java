/*
 * Dagger factory that yields the Context from AppModule.getContext, which is the SdkConfig's
 * application. get, getContext and the static provideContext share one path, and provideContext
 * throws with the standard @Provides message if that Context is null.
 */
package ru.rambler.popcorn.sdk.presentation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    private final AppModule module;

    public ContextFactory(final AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return getContext();
    }

    public Context getContext() {
        return provideContext(module);
    }

    public static ContextFactory create(final AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(final AppModule instance) {
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
