/*
 * Supplies PaymentProcessor. Each get() first resolves the AppComponents bundle from its provider,
 * then passes it with the PaymentModule to the static providePaymentProcessor. That method calls
 * createPaymentProcessor and throws a NullPointerException with a fixed message if the result is
 * null.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.config.PaymentProcessor;

public final class PaymentProcessorFactory implements Factory<PaymentProcessor> {
  private final PaymentModule module;

  /**
   * Yields an AppComponents, the type that PaymentSettingsFactory produces.
   */
  private final Provider<AppComponents> paymentSettingsProvider;

  public PaymentProcessorFactory(PaymentModule module,
      Provider<AppComponents> paymentSettingsProvider) {
    this.module = module;
    this.paymentSettingsProvider = paymentSettingsProvider;
  }

  @Override
  public PaymentProcessor get() {
    // The bundle must be resolved before the processor is built because createPaymentProcessor
    // installs it through setComponents.
    return providePaymentProcessor(module, paymentSettingsProvider.get());
  }

  public static PaymentProcessorFactory create(PaymentModule module,
      Provider<AppComponents> paymentSettingsProvider) {
    return new PaymentProcessorFactory(module, paymentSettingsProvider);
  }

  public static PaymentProcessor providePaymentProcessor(PaymentModule instance,
      AppComponents paymentSettingsImpl) {
    return Preconditions.checkNotNull(instance.createPaymentProcessor(paymentSettingsImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
