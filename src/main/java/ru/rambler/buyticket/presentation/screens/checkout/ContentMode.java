package ru.rambler.buyticket.presentation.screens.checkout;

/*
    Режим отображения лоадера
 */
public enum ContentMode {
    // Заменяет собой весь контент
    ON_CONTENT,
    // Оверлеем ложится поверх контента
    OVER_CONTENT

}
