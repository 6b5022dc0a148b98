/*
 * Supplies TicketCache. Each get() resolves a Context and an OkHttpClient from their providers and
 * passes both to SdkModule.provideAuthInterceptor through the static providePlaceRepository. If
 * that method returns null, providePlaceRepository throws a NullPointerException with a fixed
 * message.
 */
package ru.rambler.kassa.sdk.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.buyticket.cache.tickets.TicketCache;

public final class PlaceRepositoryFactory implements Factory<TicketCache> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the OkHttpClient that provideAuthInterceptor receives as its second argument, after the
   * Context.
   */
  private final Provider<okhttp3.OkHttpClient> clientProvider;

  public PlaceRepositoryFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<okhttp3.OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TicketCache get() {
    // The TicketCache built here is the type that EventRepositoryFactory and
    // PaymentSettingsFactory take through their placeRepositoryProvider fields.
    return providePlaceRepository(module, contextProvider.get(), clientProvider.get());
  }

  public static PlaceRepositoryFactory create(SdkModule module,
      Provider<Context> contextProvider, Provider<okhttp3.OkHttpClient> clientProvider) {
    return new PlaceRepositoryFactory(module, contextProvider, clientProvider);
  }

  public static TicketCache providePlaceRepository(SdkModule instance,
      Context context, okhttp3.OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideAuthInterceptor(context, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
