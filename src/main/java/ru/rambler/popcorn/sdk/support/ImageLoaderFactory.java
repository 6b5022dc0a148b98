/*
 * Dagger Factory whose every get() call builds a new ImageLoader, and with it a new Picasso
 * instance, from the Context that the injected Provider returns at that moment.
 */
package ru.rambler.popcorn.sdk.support;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public ImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return newLoader();
  }

  public ImageLoader newLoader() {
    return new ImageLoader(contextProvider.get());
  }

  public static ImageLoaderFactory create(Provider<Context> contextProvider) {
    return new ImageLoaderFactory(contextProvider);
  }
}
