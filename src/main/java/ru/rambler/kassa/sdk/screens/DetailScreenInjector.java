/*
 * Lets callers outside this package set DetailScreen's package-private handler field.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.handler.DetailScreenHandler;

public final class DetailScreenInjector {

    public static void setHandler(DetailScreen instance, DetailScreenHandler handler) {
        instance.handler = handler;
    }
}
