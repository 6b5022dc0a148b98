/*
 * Storage contract for analytics events and settings. It covers inserting events, loading them by
 * ids or as a batch, deleting them by date or id, marking them as being sent or not, and saving,
 * loading or removing settings maps. AnalyticsDbGateway and NoopAnalyticsDao implement it.
 */
package ru.melrano.mobile.clickstream.gateway;

import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;

public interface AnalyticsDao {
    long insertEvent(AnalyticsData data);

    List<AnalyticsData> loadEvents(List<Long> ids, int count);

    AnalyticsRequest loadBatch(int batchSize);

    void deleteBefore(Date date);

    void removeEvents(List<Long> events);

    void saveSettings(Map<String, String> data);

    Map<String, String> loadSettings(List<String> keys);

    void removeSettings(Map<String, String> data);

    void markSending(List<Long> events);

    void clearSending(List<Long> events);
}
