package ru.rambler.buyticket.presentation.widget.seats_picker.model.seat;

/**
 * Kind of a seat, given by its price zone. Only FORDISABLED seats are drawn with an icon.
 */
public enum SeatKind {
    COMMON,
    VIP,
    SOFA,
    FORDISABLED
}
