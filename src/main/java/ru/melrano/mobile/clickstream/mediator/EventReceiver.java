package ru.melrano.mobile.clickstream.mediator;

import androidx.annotation.NonNull;

import ru.melrano.mobile.clickstream.analytics.SberbankAnalyticsEvent;

/**
 * Приемник объектов типа {@link SberbankAnalyticsEvent}
 */
public interface EventReceiver {

    /**
     * Обработать событие
     *
     * @param event полученное событие
     */
    void receive(@NonNull SberbankAnalyticsEvent event);
}
