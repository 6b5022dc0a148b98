/*
 * Collects a title, quantity, price, discount and total for a summary row; built through its
 * Builder and reported as view type 17.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class SummaryItem extends CheckoutItem {

    private String title;
    private int quantity;
    private double price;
    /**
     * discount and total are ints while price is a double, so a caller holding fractional values
     * has to convert them before calling the setters.
     */
    private int discount;
    private int total;

    private SummaryItem() {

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

    public int getDiscount() {
        return discount;
    }

    public int getTotal() {
        return total;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * build returns this object itself, so setters used after build change the summary already
         * returned.
         */
        private SummaryItem checkoutItem;

        private Builder() {
            checkoutItem = new SummaryItem();
        }

        public Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public Builder setQuantity(int quantity) {
            checkoutItem.quantity = quantity;
            return this;
        }

        public Builder setPrice(double price) {
            checkoutItem.price = price;
            return this;
        }

        public Builder setDiscount(int discount) {
            checkoutItem.discount = discount;
            return this;
        }

        public Builder setTotal(int total) {
            checkoutItem.total = total;
            return this;
        }

        public SummaryItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 17;
    }
}
