/*
 * Callback pair told when an analytics request is added or removed.
 */
package ru.melrano.mobile.clickstream.event.request.observer;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;

public interface EventObserver {

    void onEventAdded(AnalyticsRequest analyticsRequest);

    void onEventRemoved(AnalyticsRequest analyticsRequest);
}
