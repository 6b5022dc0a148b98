package ru.melrano.mobile.clickstream.dispatch;

import androidx.annotation.NonNull;

import ru.melrano.mobile.clickstream.event.request.AnalyticsEvent;

/**
 * Диспетчер для отправки событий кликстрима
 *
 * @see AnalyticsEvent
 */
public interface EventDispatcher {

    /**
     * Отправить событие
     *
     * @param event событие кликстрима, не null
     */
    void dispatch(@NonNull AnalyticsEvent event);
}
