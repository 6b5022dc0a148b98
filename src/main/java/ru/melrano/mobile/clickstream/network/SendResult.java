/*
 * Mutable outcome of sending one analytics request, with value equality over the request and the
 * success flag.
 */
package ru.melrano.mobile.clickstream.network;

import java.util.Arrays;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;

public class SendResult implements NetworkResult {
    private final AnalyticsRequest event;
    private boolean successful;

    public SendResult(boolean successful, AnalyticsRequest event) {
        this.successful = successful;
        this.event = event;
    }

    /**
     * Starts as not successful; SendTask sets the real outcome after the call.
     */
    public SendResult(AnalyticsRequest event) {
        this(false, event);
    }

    @Override
    public AnalyticsRequest getEvent() {
        return event;
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SendResult that = (SendResult) o;
        // Equal only when both events are equal and both flags match.
        return !(!event.equals(that.event) || successful != that.successful);
    }

    @Override
    public int hashCode() {
        // Because successful can change through setSuccessful, the hash can change too, so a
        // result should not be altered while it is held in a hash-based collection.
        return Arrays.hashCode(new Object[]{event, successful});
    }

    @Override
    public String toString() {
        return "SberbankAnalyticsNetworkResult{" +
                "mRequestBean=" + event +
                ", mWasSuccessfulSent=" + successful +
                '}';
    }
}
