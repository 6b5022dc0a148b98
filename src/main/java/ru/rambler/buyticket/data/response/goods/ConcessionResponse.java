/*
 * One concession line as SessionResponse lists it: name, quantity, a double price and fee, and its
 * ConcessionItemResponse parts. Price and fee are stored separately; nothing here adds them.
 */
package ru.rambler.buyticket.data.response.goods;

import java.util.List;

public class ConcessionResponse {

    private String name;
    private int quantity;
    private double price;
    private double fee;
    private List<ConcessionItemResponse> items;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getFee() {
        return fee;
    }

    public List<ConcessionItemResponse> getItems() {
        return items;
    }
}
