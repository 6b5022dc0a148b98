package ru.melrano.mobile.clickstream.input.listener;

import androidx.annotation.NonNull;

import ru.melrano.mobile.clickstream.analytics.AnalyticsData;

/**
 * Слушатель событий ввода данных
 */
public interface TextInputListener {

    /**
     * Обработать событие
     *
     * @param event событие для обработки
     */
    void onTextInput(@NonNull AnalyticsData event);
}
