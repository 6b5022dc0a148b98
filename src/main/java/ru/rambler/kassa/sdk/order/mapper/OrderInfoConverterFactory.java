/*
 * Dagger factory for OrderInfoConverter: create hands out a single static factory instance, and
 * each get call constructs a new converter, which keeps no state.
 */
package ru.rambler.kassa.sdk.order.mapper;

import dagger.internal.Factory;

public final class OrderInfoConverterFactory implements Factory<OrderInfoConverter> {
  private static final OrderInfoConverterFactory INSTANCE = new OrderInfoConverterFactory();

  @Override
  public OrderInfoConverter get() {
    return createOrderInfoConverter();
  }

  public OrderInfoConverter createOrderInfoConverter() {
    return new OrderInfoConverter();
  }

  public static OrderInfoConverterFactory create() {
    return INSTANCE;
  }
}
