package ru.melrano.mobile.clickstream.delay;

/**
 * Событие, запускаемое периодически (с задержкой)
 */
public interface Trigger {

    /**
     * Запустить таймер (сбросить счетчик, если он уже был запущен)
     */
    void trigger();
}
