/*
 * Exposes the SdkStorage held by a PaymentModule as a graph binding: get() calls the static
 * provideSdkStorage, which reads getStorage() on each call and throws a NullPointerException if
 * the stored storage object is null.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.kassa.sdk.session.SdkStorage;

public final class SdkStorageFactory implements Factory<SdkStorage> {
  private final PaymentModule module;

  public SdkStorageFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public SdkStorage get() {
    return provideSdkStorage(module);
  }

  public static SdkStorageFactory create(PaymentModule module) {
    return new SdkStorageFactory(module);
  }

  public static SdkStorage provideSdkStorage(PaymentModule instance) {
    return Preconditions.checkNotNull(instance.getStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
