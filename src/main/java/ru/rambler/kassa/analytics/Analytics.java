/*
 * Forwards every analytics call to one optional AnalyticsTracker held in a static field, so
 * callers need no reference to the backend. Each tracking method reads the field once, checks it
 * for null and only then calls the tracker. Calls made before setTracker, or after it is given
 * null, are dropped without error. trackEventWithData turns its event into a JSON string with a
 * shared Gson instance before passing it on, and trackAction goes through the tracker's labelled
 * call with a null label.
 */
package ru.rambler.kassa.analytics;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.rambler.kassa.analytics.event.Event;
import ru.rambler.kassa.analytics.event.ProductEvent;

public final class Analytics {

    /**
     * Null means tracking is off; setTracker may replace or clear it at any time.
     */
    private static AnalyticsTracker tracker;

    private static final Gson gson = new Gson();

    public static final Analytics instance = new Analytics();

    @Nullable
    public static final AnalyticsTracker getTracker() {
        return tracker;
    }

    public static final void setTracker(@Nullable AnalyticsTracker tracker) {
        Analytics.tracker = tracker;
    }

    public static final void trackEvent(@NotNull String name) {
        // The field is copied to a local so the null check and the call use the same tracker even
        // if setTracker runs in between.
        AnalyticsTracker tracker = Analytics.tracker;
        if (tracker != null) {
            tracker.trackEvent(name);
        }
    }

    public static final void trackAction(@NotNull String category, @NotNull Action action) {
        AnalyticsTracker tracker = Analytics.tracker;
        if (tracker != null) {
            tracker.trackActionWithLabel(category, action, null);
        }
    }

    public static final void trackEventWithData(@NotNull String name, @NotNull Event event) {
        AnalyticsTracker tracker = Analytics.tracker;
        if (tracker != null) {
            // Gson reads the event's fields by reflection, including private ones, so subclasses
            // without getters still serialize.
            tracker.trackEventWithValue(name, gson.toJson(event));
        }
    }

    public static final void trackActionWithLabel(@NotNull String category, @NotNull Action action, @NotNull String label) {
        AnalyticsTracker tracker = Analytics.tracker;
        if (tracker != null) {
            tracker.trackActionWithLabel(category, action, label);
        }
    }

    public static final void trackScreen(@NotNull String screenName) {
        AnalyticsTracker tracker = Analytics.tracker;
        if (tracker != null) {
            tracker.trackScreen(screenName);
        }
    }

    public static final void trackPurchase(@NotNull ProductEvent event) {
        AnalyticsTracker tracker = Analytics.tracker;
        if (tracker != null) {
            tracker.trackPurchase(event);
        }
    }

    public static final void setUserProperty(@NotNull String key, @NotNull String value) {
        AnalyticsTracker tracker = Analytics.tracker;
        if (tracker != null) {
            tracker.setUserProperty(key, value);
        }
    }

    /**
     * Private so instance stays the only object; every member is static anyway.
     */
    private Analytics() {
    }

}
