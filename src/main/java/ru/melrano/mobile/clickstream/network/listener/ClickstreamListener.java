package ru.melrano.mobile.clickstream.network.listener;

import ru.melrano.mobile.clickstream.analytics.AnalyticsRequest;

/**
 * Слушатель результатов отправки пачек событий
 */
public interface ClickstreamListener {

    /**
     * Пачка доставлена на сервер
     */
    void onEventAdded(AnalyticsRequest request);

    /**
     * Пачку доставить не удалось
     */
    void onEventRemoved(AnalyticsRequest request);
}
