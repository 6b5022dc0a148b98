/*
 * Lets callers outside this package set SplashScreen's package-private handler field.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.handler.SplashScreenHandler;

public final class SplashScreenInjector {

    public static void setHandler(SplashScreen instance, SplashScreenHandler handler) {
        instance.handler = handler;
    }
}
