/*
 * Dagger factory for FavoritePlaceStore: get and newInstance each build a new store with the
 * StorIOSQLite that the provider returns at that call, and create wraps a provider in a factory.
 */
package ru.rambler.popcorn.sdk.data.db;

public final class FavoritePlaceStoreFactory implements dagger.internal.Factory<FavoritePlaceStore> {
  private final javax.inject.Provider<com.pushtorefresh.storio.sqlite.StorIOSQLite> provider;

  @Override
  public FavoritePlaceStore get() {
    return newInstance();
  }

  public FavoritePlaceStoreFactory(javax.inject.Provider<com.pushtorefresh.storio.sqlite.StorIOSQLite> provider) {
    this.provider = provider;
  }

  public FavoritePlaceStore newInstance() {
    return new FavoritePlaceStore(provider.get());
  }

  public static FavoritePlaceStoreFactory create(javax.inject.Provider<com.pushtorefresh.storio.sqlite.StorIOSQLite> provider) {
    return new FavoritePlaceStoreFactory(provider);
  }

}
