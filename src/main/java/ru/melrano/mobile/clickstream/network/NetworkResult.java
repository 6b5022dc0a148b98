/*
 * Outcome of one send: which analytics request it carried and whether it succeeded.
 */
package ru.melrano.mobile.clickstream.network;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;

public interface NetworkResult {

    AnalyticsRequest getEvent();

    boolean isSuccessful();


}
