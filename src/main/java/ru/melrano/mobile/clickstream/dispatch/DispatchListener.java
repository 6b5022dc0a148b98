package ru.melrano.mobile.clickstream.dispatch;

/**
 * Слушатель, передаваемый вместе с отправляемым событием
 */
public interface DispatchListener {
}
