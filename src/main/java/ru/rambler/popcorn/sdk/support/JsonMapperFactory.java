/*
 * Dagger Factory whose every get() call builds a new JsonMapper around the Gson that the injected
 * Provider returns; create() is the static way to construct the factory.
 */
package ru.rambler.popcorn.sdk.support;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JsonMapperFactory implements Factory<JsonMapper> {
  private final Provider<Gson> providerProvider;

  public JsonMapperFactory(Provider<Gson> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public JsonMapper get() {
    return newMapper();
  }

  public JsonMapper newMapper() {
    return new JsonMapper(providerProvider.get());
  }

  public static JsonMapperFactory create(Provider<Gson> providerProvider) {
    return new JsonMapperFactory(providerProvider);
  }
}
