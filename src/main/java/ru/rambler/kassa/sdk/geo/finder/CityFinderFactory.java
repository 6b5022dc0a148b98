/*
 * Dagger factory for CityFinder: create() wraps the Context provider, and that provider is read
 * only when get() runs, so building the factory never asks the graph for a Context.
 */
package ru.rambler.kassa.sdk.geo.finder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new finder over the current context.
 */
public final class CityFinderFactory implements Factory<CityFinder> {
  private final Provider<Context> contextProvider;

  public CityFinderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CityFinder get() {
    return new CityFinder(contextProvider.get());
  }

  public static CityFinderFactory create(Provider<Context> contextProvider) {
    return new CityFinderFactory(contextProvider);
  }
}
