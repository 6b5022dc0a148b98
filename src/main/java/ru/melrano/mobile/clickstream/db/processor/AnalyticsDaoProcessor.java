/*
 * Declares storage operations for analytics events: counting and inserting them, loading a request
 * by an integer id or a list of events by ids and a limit, marking ids sent or unsent, deleting by
 * ids or by date, and saving or reading string property maps.
 */
package ru.melrano.mobile.clickstream.db.processor;

import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;

public interface AnalyticsDaoProcessor {

    int count();

    long insert(final AnalyticsData data);

    AnalyticsRequest loadBatch(final int ownID);

    void deleteBefore(final Date date);

    List<AnalyticsData> loadEvents(List<Long> skip, int limit);

    void markAsSent(final List<Long> ids);

    void markAsUnsent(List<Long> ids);

    void deleteEvents(List<Long> ids);

    void saveProperties(final Map<String, String> stringStringMap);

    void saveExtraProperties(final Map<String, String> stringStringMap);

    Map<String, String> getExtraValues(final List<String> keys);

}
