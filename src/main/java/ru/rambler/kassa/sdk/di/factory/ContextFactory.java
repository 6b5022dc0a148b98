/*
 * Exposes the Context held by a PaymentModule as a graph binding: get() calls the static
 * provideContext, which reads getContext() on each call and throws a NullPointerException if the
 * stored Context is null.
 */
package ru.rambler.kassa.sdk.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final PaymentModule module;

  public ContextFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(PaymentModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(PaymentModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
