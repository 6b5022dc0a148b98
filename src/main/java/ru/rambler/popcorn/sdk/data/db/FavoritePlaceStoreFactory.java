package ru.rambler.popcorn.sdk.data.db;

/**
 * Each newInstance call asks the provider again and builds a new FavoritePlaceStore, keeping no
 * instance.
 */
public final class FavoritePlaceStoreFactory implements b.a.b_2<FavoritePlaceStore> {
  private final javax.a.a_2<com.g.a.d.c_2> provider;

  @Override
  public Object a() {
    return newInstance();
  }

  public FavoritePlaceStoreFactory(javax.a.a_2<com.g.a.d.c_2> provider) {
    this.provider = provider;
  }

  public FavoritePlaceStore newInstance() {
    return new FavoritePlaceStore(provider.a());
  }

  public static FavoritePlaceStoreFactory create(javax.a.a_2<com.g.a.d.c_2> provider) {
    return new FavoritePlaceStoreFactory(provider);
  }

}
