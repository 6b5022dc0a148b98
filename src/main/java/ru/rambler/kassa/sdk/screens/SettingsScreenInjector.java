/*
 * Lets callers outside this package set SettingsScreen's package-private handler field.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.handler.SettingsScreenHandler;

public final class SettingsScreenInjector {

    public static void setHandler(SettingsScreen instance, SettingsScreenHandler handler) {
        instance.handler = handler;
    }
}
