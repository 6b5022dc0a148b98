/*
 * Lets callers outside this package set ListScreen's package-private handler field.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.handler.ListScreenHandler;

public final class HandlerInjector {

    public static void setHandler(ListScreen instance, ListScreenHandler handler) {
        instance.handler = handler;
    }
}
