package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.buyticket.data.mapper.RemoteSource;

/**
 * Takes no inputs but the module. Every get() calls provideRemoteSource again, and a null result
 * throws NullPointerException.
 */
public final class RemoteSourceFactory implements Factory<RemoteSource> {
  private final DataModule module;

  public RemoteSourceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public RemoteSource get() {
    return getRemoteSource();
  }

  public RemoteSource getRemoteSource() {
    return provideRemoteSource(module);
  }

  public static RemoteSourceFactory create(DataModule module) {
    return new RemoteSourceFactory(module);
  }

  public static RemoteSource provideRemoteSource(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
