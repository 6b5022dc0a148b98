/*
 * Describes one HTTP post: the target URL, the analytics request to encode and the headers to
 * send. Instances come only from Builder, which null-checks the URL and event and adds a JSON
 * Content-Type header.
 */
package ru.melrano.mobile.clickstream.network;

import java.util.HashMap;
import java.util.Map;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.utils.Preconditions;

public class NetworkRequest {

    private final String url;

    private AnalyticsRequest event;

    private final Map<String, String> headers;

    private NetworkRequest(String url) {
        this.url = url;
        headers = new HashMap<>();
    }

    public AnalyticsRequest getEvent() {
        return event;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Adds to the existing headers; an entry whose key is already present replaces that value.
     */
    public void putHeaders(Map<String, String> headers) {
        this.headers.putAll(Preconditions.checkNotNull(headers));
    }

    private NetworkRequest setEvent(AnalyticsRequest event) {
        this.event = event;
        return this;
    }

    public static class Builder {
        private final String url;
        private final Map<String, String> headers;
        private AnalyticsRequest event;

        public Builder(String url) {
            this.url = Preconditions.checkNotNull(url);
            headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
        }

        public Builder setEvent(AnalyticsRequest event) {
            this.event = Preconditions.checkNotNull(event);
            return this;
        }

        /**
         * Copies the builder's headers into the new request, so later header changes on the
         * request leave the builder untouched. The event stays null if setEvent was never called.
         * Example: new Builder(u).setEvent(e).build() gives url u, event e and one header,
         * Content-Type: application/json.
         */
        public NetworkRequest build() {
            NetworkRequest sinkEvent = new NetworkRequest(url);
            sinkEvent.setEvent(event)
                    .putHeaders(headers);
            return sinkEvent;
        }
    }

}
