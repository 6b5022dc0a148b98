package ru.rambler.popcorn.sdk.presentation.screens.profile;

/**
 * Размер страницы профиля
 */
public enum WebViewSize {
    /**
     * Нормальный
     */
    NORMAL,

    /**
     * Расширенный
     */
    EXTENDED
}
