/*
 * Gives out a PicassoHelper made by AppModule2.providePicassoHelper from the Context its provider
 * returns; a ContextFactory can serve as that provider, since both deal in Context.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.utils.PicassoHelper;

public final class UtilsFactory implements Factory<PicassoHelper> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public UtilsFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoHelper get() {
    return getUtils();
  }

  public PicassoHelper getUtils() {
    // Nothing is cached: each call resolves the Context again and asks the module for another
    // helper, and a null helper throws NullPointerException.
    return provideUtils(module, contextProvider.get());
  }

  public static UtilsFactory create(AppModule2 module, Provider<Context> contextProvider) {
    return new UtilsFactory(module, contextProvider);
  }

  public static PicassoHelper provideUtils(AppModule2 instance, Context context) {
    return Preconditions.checkNotNull(instance.providePicassoHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
