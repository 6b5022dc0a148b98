/*
 * Exposes the SdkConfig held by a PaymentModule as a graph binding: get() calls the static
 * provideSdkConfig, which reads getConfig() on each call and throws a NullPointerException if the
 * stored config is null.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;

public final class SdkConfigFactory implements Factory<SdkConfig> {
  private final PaymentModule module;

  public SdkConfigFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public SdkConfig get() {
    return provideSdkConfig(module);
  }

  public static SdkConfigFactory create(PaymentModule module) {
    return new SdkConfigFactory(module);
  }

  public static SdkConfig provideSdkConfig(PaymentModule instance) {
    return Preconditions.checkNotNull(instance.getConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
