package ru.rambler.popcorn.sdk.domain.cache;

import dagger.internal.Factory;

/**
 * Each call to get() returns a new, empty RequestCache. Only the factory itself is a singleton.
 */
public final class RequestCacheFactory implements Factory<RequestCache> {
  private static final RequestCacheFactory INSTANCE = new RequestCacheFactory();

  @Override
  public RequestCache get() {
    return new RequestCache();
  }

  public static RequestCacheFactory getInstance() {
    return INSTANCE;
  }
}
