/*
 * Dagger factory for PlaceConverter in which create returns one shared static instance and get
 * constructs a new converter on each call.
 */
package ru.rambler.kassa.sdk.order.mapper;

import dagger.internal.Factory;

public final class PlaceConverterFactory implements Factory<PlaceConverter> {
  private static final PlaceConverterFactory INSTANCE = new PlaceConverterFactory();

  @Override
  public PlaceConverter get() {
    return createPlaceConverter();
  }

  public PlaceConverter createPlaceConverter() {
    return new PlaceConverter();
  }

  public static PlaceConverterFactory create() {
    return INSTANCE;
  }
}
