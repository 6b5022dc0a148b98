/*
 * Lets callers outside this package set ScreenWithHandler's package-private handler field.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.handler.ScreenHandler;

public final class ScreenWithHandlerInjector {

    public static void setHandler(ScreenWithHandler instance, ScreenHandler handler) {
        instance.handler = handler;
    }
}
