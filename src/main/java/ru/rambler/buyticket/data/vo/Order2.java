/*
 * Carries an order: its number and id, the list of ticket seat plans, count, status, payment link,
 * payment and cancel flags, total and currency, barcode, delivery, a COVID notice and a
 * confirmation flag. It is assembled only through OrderBuilder, which writes into one Order2 and
 * returns it from build. confirmed is the only boxed field, so it can be left unset, and
 * isConfirmed folds that case into false.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;
import java.util.List;

public class Order2 implements Serializable {
    private static final long serialVersionUID = 1_467_880_515_874L;
    private String id;
    private String number;
    private List<SeatPlan> tickets;
    private int count;
    private String status;
    private String paymentUrl;
    private boolean paid;
    private double total;
    private String currency;
    private String barcode;
    private boolean cancelled;
    private Campaign delivery;
    private CovidNotification covidNotification;
    /**
     * Boxed, so a missing value stays null instead of defaulting to false. isConfirmed maps that
     * null to false.
     */
    private Boolean confirmed;

    public String getNumber() {
        return number;
    }

    public List<SeatPlan> getTickets() {
        return tickets;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getBarcode() {
        return barcode;
    }

    public Campaign getDelivery() {
        return delivery;
    }

    public CovidNotification getCovidNotification() {
        return covidNotification;
    }

    /**
     * Yields true only when confirmed is non-null and true. Null and false both give false, so
     * despite the Boolean return type, the result is never null.
     */
    public Boolean isConfirmed() {
        return confirmed != null && confirmed;
    }

    public static class OrderBuilder {
        private Order2 order;

        public OrderBuilder() {
            order = new Order2();
        }

        public OrderBuilder setId(String id) {
            order.id = id;
            return this;
        }

        public OrderBuilder setNumber(String number) {
            order.number = number;
            return this;
        }

        /**
         * Stores the caller's list reference unchanged, so the order and the caller share the same
         * SeatPlan list.
         */
        public OrderBuilder setTickets(List<SeatPlan> tickets) {
            order.tickets = tickets;
            return this;
        }

        public OrderBuilder setCount(int count) {
            order.count = count;
            return this;
        }

        public OrderBuilder setStatus(String status) {
            order.status = status;
            return this;
        }

        public OrderBuilder setPaymentUrl(String url) {
            order.paymentUrl = url;
            return this;
        }

        public OrderBuilder setPaid(boolean paid) {
            order.paid = paid;
            return this;
        }

        public OrderBuilder setTotal(double total) {
            order.total = total;
            return this;
        }

        public OrderBuilder setCurrency(String currency) {
            order.currency = currency;
            return this;
        }

        public OrderBuilder setBarcode(String barcode) {
            order.barcode = barcode;
            return this;
        }

        public OrderBuilder setCancelled(boolean cancelled) {
            order.cancelled = cancelled;
            return this;
        }

        public OrderBuilder setDelivery(Campaign delivery) {
            order.delivery = delivery;
            return this;
        }

        public OrderBuilder setCovidNotification(CovidNotification notification) {
            order.covidNotification = notification;
            return this;
        }

        /**
         * Accepts null, which leaves the order unconfirmed as far as isConfirmed is concerned.
         */
        public OrderBuilder setConfirmed(Boolean confirmed) {
            order.confirmed = confirmed;
            return this;
        }

        /**
         * Hands back the single Order2 this builder has been filling. It is not copied, so later
         * setter calls still affect it.
         */
        public Order2 build() {
            return order;
        }
    }
}
