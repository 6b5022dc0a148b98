/*
 * Holds a serializable concession offer with name, quantity, price, fee and the ConcessionDetails
 * it contains, filled through ConcessionOfferBuilder. The builder writes into one instance created
 * in its constructor, so build returns that same object and later setter calls keep changing it.
 * Numbers left unset stay 0, and name and items left unset stay null.
 */
package ru.rambler.buyticket.data.vo.concessions;

import java.io.Serializable;
import java.util.List;

public class ConcessionOffer
        implements Serializable {

    private static final long serialVersionUID = 4076661400295966548L;
    private String name;
    private int quantity;
    private double price;
    private double fee;
    private List<ConcessionDetails> items;

    public String getName() { return name; }
    public int getQuantity() { return quantity; }
    public double getPrice() { return price; }
    public double getFee() { return fee; }
    public List<ConcessionDetails> getItems() { return items; }

    public static class ConcessionOfferBuilder {
        private ConcessionOffer offer;

        public ConcessionOfferBuilder() {
            offer = new ConcessionOffer();
        }

        public ConcessionOfferBuilder setName(String name) {
            offer.name = name;
            return this;
        }
        public ConcessionOfferBuilder setQuantity(int quantity) {
            offer.quantity = quantity;
            return this;
        }
        public ConcessionOfferBuilder setPrice(double price) {
            offer.price = price;
            return this;
        }
        public ConcessionOfferBuilder setFee(double fee) {
            offer.fee = fee;
            return this;
        }
        /**
         * Stores the list by reference, so later changes to the caller's list show up in the
         * offer.
         */
        public ConcessionOfferBuilder setItems(List<ConcessionDetails> items) {
            offer.items = items;
            return this;
        }

        public ConcessionOffer build() {
            return offer;
        }
    }
}
