/*
 * Lets callers outside this package set BaseScreen's package-private handler field.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.handler.BaseScreenHandler;

public final class BaseScreenInjector {

    public static void setHandler(BaseScreen instance, BaseScreenHandler handler) {
        instance.handler = handler;
    }
}
