/*
 * Hands out the Context stored in an AppModule. The factory keeps no copy, so each get call reads
 * it from the module again.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

/**
 * Supplies the Context the session-reminder module was built with.
 */
public final class AppContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provide(module);
    }

    public static AppContextFactory create(AppModule module) {
        return new AppContextFactory(module);
    }

    public static Context provide(AppModule instance) {
        // checkNotNull throws NullPointerException with this message when the module returns a
        // null Context.
        return Preconditions.checkNotNull(instance.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
