package ru.rambler.buyticket.presentation.utils.summary;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;

/**
 * Summary of the chosen places of an order. build() adds the figures by their type: a double to
 * the total price, a long to the savings, an int to the count of places.
 */
public abstract class SummaryBase {
    protected final OrderIntention intention;

    private double total;
    private long savings;
    private int count;
    private String description;

    protected SummaryBase(OrderIntention intention) {
        this.intention = intention;
    }

    public abstract void build();

    protected void add(double price) {
        total += price;
    }

    protected void add(long saving) {
        savings += saving;
    }

    protected void add(int places) {
        count += places;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }
}
