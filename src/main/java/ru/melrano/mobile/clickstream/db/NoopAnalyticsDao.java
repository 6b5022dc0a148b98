/*
 * Implements AnalyticsDao with no storage: insertEvent returns 0, each load returns null, and
 * every write or status call does nothing. ClickstreamAssembler selects it when storage is
 * disabled in the config. Callers therefore get the same values that AnalyticsDbGateway returns
 * when its worker task fails.
 */
package ru.melrano.mobile.clickstream.db;

import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.clickstream.analytics.AnalyticsData;
import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;
import ru.melrano.mobile.clickstream.gateway.AnalyticsDao;

public class NoopAnalyticsDao implements AnalyticsDao {
    @Override
    public long insertEvent(AnalyticsData data) {
        return 0;
    }

    @Override
    public List<AnalyticsData> loadEvents(List<Long> ids, int count) {
        return null;
    }

    @Override
    public AnalyticsRequest loadBatch(int batchSize) {
        return null;
    }

    @Override
    public void deleteBefore(Date date) {

    }

    @Override
    public void removeEvents(List<Long> events) {

    }

    @Override
    public void saveSettings(Map<String, String> data) {

    }

    @Override
    public Map<String, String> loadSettings(List<String> keys) {
        return null;
    }

    @Override
    public void removeSettings(Map<String, String> data) {

    }

    @Override
    public void markSending(List<Long> events) {

    }

    @Override
    public void clearSending(List<Long> events) {

    }
}
