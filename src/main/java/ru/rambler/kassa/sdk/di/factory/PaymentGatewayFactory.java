/*
 * Supplies StagePreferences to the graph. Each get() fetches the SdkConfig from its provider and
 * hands it to SdkModule.provideApiConfig through the static provideStagePreferences. If that
 * method returns null, provideStagePreferences throws a NullPointerException with a fixed message.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;

public final class PaymentGatewayFactory implements Factory<StagePreferences> {
  private final SdkModule module;

  /**
   * This provider is read on every get(), so the config used is whatever it returns when the call
   * is made.
   */
  private final Provider<SdkConfig> configProvider;

  public PaymentGatewayFactory(SdkModule module, Provider<SdkConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public StagePreferences get() {
    return provideStagePreferences(module, configProvider.get());
  }

  public static PaymentGatewayFactory create(SdkModule module,
      Provider<SdkConfig> configProvider) {
    return new PaymentGatewayFactory(module, configProvider);
  }

  public static StagePreferences provideStagePreferences(SdkModule instance,
      SdkConfig config) {
    return Preconditions.checkNotNull(instance.provideApiConfig(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
