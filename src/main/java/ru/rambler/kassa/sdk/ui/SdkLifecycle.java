/*
 * The tracker is fetched from Analytics on every call, so one set later is still used; start
 * invokes its initialize and stop its startSession, each skipped when no tracker exists.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.Context;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.AnalyticsTracker;

/**
 * Passes the context to the analytics tracker, if one is set.
 */

public class SdkLifecycle {


    public static void start(Context context) {
        AnalyticsTracker tracker = Analytics.getTracker();
        if (tracker != null) {
            tracker.initialize(context);
        }
    }

    public static void stop(Context context) {
        AnalyticsTracker tracker = Analytics.getTracker();
        if (tracker != null) {
            tracker.startSession(context);
        }
    }

}
