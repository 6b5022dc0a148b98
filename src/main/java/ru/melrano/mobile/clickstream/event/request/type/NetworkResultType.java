package ru.melrano.mobile.clickstream.event.request.type;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.network.NetworkResult;

/**
 * Takes the sent request out of a NetworkResult subtype.
 */
public interface NetworkResultType<F extends NetworkResult> {

    AnalyticsRequest getEvent(F result);
}
