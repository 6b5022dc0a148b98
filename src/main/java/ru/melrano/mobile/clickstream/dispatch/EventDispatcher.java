package ru.melrano.mobile.clickstream.dispatch;

import androidx.annotation.NonNull;

import ru.melrano.mobile.clickstream.analytics.SberbankAnalyticsEvent;

/**
 * Диспетчер для отправки событий кликстрима
 *
 * @see SberbankAnalyticsEvent
 */
public interface EventDispatcher {

    /**
     * Отправить событие
     *
     * @param event событие кликстрима, не null
     */
    void dispatch(@NonNull SberbankAnalyticsEvent event);
}
