package ru.rambler.popcorn.sdk.data.db;

/**
 * Each newInstance call asks the provider again and builds a new CacheItemStore.
 */
public final class CacheItemStoreFactory implements b.a.b_2<CacheItemStore> {
  private final javax.a.a_2<com.g.a.d.c_2> provider;

  @Override
  public Object a() {
    return newInstance();
  }

  public CacheItemStoreFactory(javax.a.a_2<com.g.a.d.c_2> provider) {
    this.provider = provider;
  }

  public CacheItemStore newInstance() {
    return new CacheItemStore(provider.a());
  }

  public static CacheItemStoreFactory create(javax.a.a_2<com.g.a.d.c_2> provider) {
    return new CacheItemStoreFactory(provider);
  }

}
