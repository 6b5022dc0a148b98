/*
 * Read-only holder that extends ApiResponse2 with an id and a number, a list of SectorResponse
 * objects, paid and cancelled flags, status, payment link, total, count, currency and barcode
 * strings, and nested notification and delivery objects. No code here assigns a field, so each
 * reads as its Java default (null, false or 0) unless something outside fills it, for instance by
 * reflection.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class HallSchemeResponse extends ApiResponse2 {

    private String id;
    private String number;
    private List<SectorResponse> sectors;
    private boolean paid;
    private String status;
    private String paymentUrl;
    private double total;
    private int count;
    private String currency;
    private String barcode;
    private boolean cancelled;
    private CovidNotificationResponse covidNotification;
    private DiscountResponse delivery;
    /**
     * Boxed, so an absent value stays null rather than reading as false; unboxing it into a
     * boolean without a null check throws NullPointerException.
     */
    private Boolean confirmed;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public List<SectorResponse> getSectors() {
        return sectors;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public double getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBarcode() {
        return barcode;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public CovidNotificationResponse getCovidNotification() {
        return covidNotification;
    }

    public DiscountResponse getDelivery() {
        return delivery;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }
}
