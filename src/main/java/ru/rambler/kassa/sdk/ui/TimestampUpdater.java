/*
 * Each tick stores the current System.currentTimeMillis value through
 * AppPreferences.setBannerHidden, overwriting the previous one.
 */
package ru.rambler.kassa.sdk.ui;

import ru.rambler.kassa.sdk.storage.AppPreferences;

public class TimestampUpdater {

    private final AppPreferences tickTarget;

    public TimestampUpdater(AppPreferences prefs) {
        this.tickTarget = prefs;
    }

    public void tick() {
        tickTarget.setBannerHidden(System.currentTimeMillis());
    }
}
