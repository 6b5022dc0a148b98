/*
 * One ticket type: name, description and code, price, discount and fee as doubles, a currency, a
 * note, an availability flag, a symbol and a bundled flag. SeatRowResponse lists these;
 * SubtitleResponse holds one.
 */
package ru.rambler.buyticket.data.response;

public class TicketTypeResponse {

    private String name;
    private String description;
    private String code;
    private double price;
    private double discount;
    private double fee;
    private String currency;
    private String note;
    private Boolean available;
    private String symbol;
    private boolean bundled;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public double getFee() {
        return fee;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns a boxed Boolean under an is-prefix, so null is possible; test with
     * Boolean.TRUE.equals(...) rather than a direct if.
     */
    public Boolean isAvailable() {
        return available;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isBundled() {
        return bundled;
    }
}
