/*
 * Contract for the analytics backend that Analytics forwards to. Analytics calls only trackEvent,
 * trackEventWithValue, trackActionWithLabel, trackScreen, trackPurchase and setUserProperty.
 */
package ru.rambler.kassa.analytics;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import ru.rambler.kassa.analytics.event.ProductEvent;

/**
 * Abstract tracker for all purposes of application
 */
public interface AnalyticsTracker {

    void initialize(Context context);

    void trackEvent(String event);

    /**
     * Through Analytics the value is the event serialized to JSON.
     */
    void trackEventWithValue(String event, @Nullable String value);

    /**
     * Analytics.trackAction passes a null label here.
     */
    void trackActionWithLabel(String category, Action action, @Nullable String label);

    void trackPurchase(ProductEvent product);

    void trackCheckoutStart();

    void startSession(Context context);

    void trackScreen(String screenName);

    void setUserProperty(String propertyName, String value);

}
