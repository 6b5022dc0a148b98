/*
 * Supplies the ZaltaFenAuthClient binding with no dependencies: get() calls
 * SdkModule.provideZaltaFenAuth, which constructs a new client on each call.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZaltaFenAuthFactory implements Factory<zaltafen.sdk.auth.ZaltaFenAuthClient> {
    private final SdkModule module;

    public ZaltaFenAuthFactory(SdkModule module) {
        this.module = module;
    }

    @Override public zaltafen.sdk.auth.ZaltaFenAuthClient get() {
        return provideZaltaFenAuth(module);
    }

    public static ZaltaFenAuthFactory create(SdkModule module) {
        return new ZaltaFenAuthFactory(module);
    }

    /**
     * The type is written fully qualified because it is not imported; a null from the module
     * throws NullPointerException with this message.
     */
    public static zaltafen.sdk.auth.ZaltaFenAuthClient provideZaltaFenAuth(SdkModule instance) {
        return Preconditions.checkNotNull(instance.provideZaltaFenAuth(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
