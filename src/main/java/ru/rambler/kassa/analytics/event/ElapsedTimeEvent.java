package ru.rambler.kassa.analytics.event;

/**
 * How many seconds passed before a step, for one order.
 */
public class ElapsedTimeEvent extends Event {

    private final double seconds;
    private final String orderKey;

    public ElapsedTimeEvent(double seconds, String orderKey) {
        this.seconds = seconds;
        this.orderKey = orderKey;
    }
}
