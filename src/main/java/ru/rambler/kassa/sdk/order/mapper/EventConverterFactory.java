/*
 * Dagger factory for the stateless EventConverter: create always returns the one shared factory
 * instance, while get builds a new converter on every call.
 */
package ru.rambler.kassa.sdk.order.mapper;

import dagger.internal.Factory;

public final class EventConverterFactory implements Factory<EventConverter> {
  private static final EventConverterFactory INSTANCE = new EventConverterFactory();

  @Override
  public EventConverter get() {
    return createEventConverter();
  }

  public EventConverter createEventConverter() {
    return new EventConverter();
  }

  public static EventConverterFactory create() {
    return INSTANCE;
  }
}
