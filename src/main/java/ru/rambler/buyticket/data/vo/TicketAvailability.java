package ru.rambler.buyticket.data.vo;

public enum TicketAvailability {

    /**
     * Билеты доступны для покупки
     */
    AVAILABLE,

    /**
     * Билеты недоступны для покупки
     */
    NOT_AVAILABLE,

    /**
     * Билеты заблокированы в связи с ковид-ограничениями
     */
    BLOCKED_BY_COVID,

    /**
     * Declared last. Adding constants after it keeps the ordinal() values of the existing ones.
     */
    NONE
}
