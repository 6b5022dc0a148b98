/*
 * Network side of the pipeline: sends a payload reported to a listener, or a whole
 * AnalyticsRequest batch.
 */
package ru.melrano.mobile.clickstream.gateway;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.network.listener.ClickstreamListener;

public interface PayloadSink {
    void sendPayload(ClickstreamListener listener);
    void sendBatch(AnalyticsRequest batch);
}
