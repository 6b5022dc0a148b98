/*
 * Lets callers outside this package set ScheduleScreen's package-private handler field.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.handler.ScheduleScreenHandler;

public final class ScheduleScreenInjector {

    public static void setHandler(ScheduleScreen instance, ScheduleScreenHandler handler) {
        instance.handler = handler;
    }
}
