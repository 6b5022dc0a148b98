/*
 * Supplies a ColorsConfigMapper from AppModule2.provideDataMapper, which takes no inputs; its
 * output type matches what CacheFactory's second provider must yield.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.buyticket.data.mapper.ColorsConfigMapper;

public final class RemoteSourceFactory implements Factory<ColorsConfigMapper> {
  private final AppModule2 module;

  public RemoteSourceFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public ColorsConfigMapper get() {
    return getRemoteSource();
  }

  public ColorsConfigMapper getRemoteSource() {
    return provideRemoteSource(module);
  }

  public static RemoteSourceFactory create(AppModule2 module) {
    return new RemoteSourceFactory(module);
  }

  /**
   * Each call asks the module again, and a null result fails with NullPointerException.
   */
  public static ColorsConfigMapper provideRemoteSource(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.provideDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
