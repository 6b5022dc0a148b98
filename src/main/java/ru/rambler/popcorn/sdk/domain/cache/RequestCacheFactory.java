package ru.rambler.popcorn.sdk.domain.cache;

import b.a.b_2;

/**
 * Each call to a() returns a new, empty RequestCache. Only the factory itself is a singleton.
 */
public final class RequestCacheFactory implements b_2<RequestCache> {
  private static final RequestCacheFactory INSTANCE = new RequestCacheFactory();

  @Override
  public RequestCache a() {
    return new RequestCache();
  }

  public static RequestCacheFactory getInstance() {
    return INSTANCE;
  }
}
