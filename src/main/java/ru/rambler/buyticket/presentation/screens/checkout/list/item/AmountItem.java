/*
 * Holds a title, quantity and price for one checkout list row, filled through a Builder and tagged
 * with view type 1.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class AmountItem extends CheckoutItem {

    private String title;
    private int quantity;
    private double price;

    /**
     * Private, so instances come only from builder(); fields never set stay null or 0.
     */
    private AmountItem() {
    }

    public String getTitle() {
        return title;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * One instance per Builder: build returns it, not a copy, so setters called after build
         * change the item already handed out.
         */
        private AmountItem checkoutItem;

        private Builder() {
            checkoutItem = new AmountItem();
        }

        public AmountItem.Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public AmountItem.Builder setQuantity(int quantity) {
            checkoutItem.quantity = quantity;
            return this;
        }

        public AmountItem.Builder setPrice(double price) {
            checkoutItem.price = price;
            return this;
        }

        public AmountItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
