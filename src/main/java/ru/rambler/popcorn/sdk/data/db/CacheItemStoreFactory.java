/*
 * Dagger factory for CacheItemStore: get and newInstance each build a new store with the
 * StorIOSQLite that the provider returns at that call, and create wraps a provider in a factory.
 */
package ru.rambler.popcorn.sdk.data.db;

public final class CacheItemStoreFactory implements dagger.internal.Factory<CacheItemStore> {
  private final javax.inject.Provider<com.pushtorefresh.storio.sqlite.StorIOSQLite> provider;

  @Override
  public CacheItemStore get() {
    return newInstance();
  }

  public CacheItemStoreFactory(javax.inject.Provider<com.pushtorefresh.storio.sqlite.StorIOSQLite> provider) {
    this.provider = provider;
  }

  public CacheItemStore newInstance() {
    return new CacheItemStore(provider.get());
  }

  public static CacheItemStoreFactory create(javax.inject.Provider<com.pushtorefresh.storio.sqlite.StorIOSQLite> provider) {
    return new CacheItemStoreFactory(provider);
  }

}
