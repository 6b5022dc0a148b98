/*
 * Hands out the Context held by AppModule2 through its getContext method and throws
 * NullPointerException when that returns null; UtilsFactory takes a Provider of this same Context
 * type.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule2 module;

  public ContextFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext();
  }

  public Context getContext() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule2 module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
