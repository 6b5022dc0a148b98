/*
 * Holds an amount and a discount as doubles for a price row; built through its Builder and
 * reported as view type 3.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class PriceItem extends CheckoutItem {

    private double amount;
    /**
     * Both default to 0.0; the item stores them side by side and does no subtraction.
     */
    private double discount;

    private PriceItem() {}

    public double getAmount() {
        return amount;
    }

    public double getDiscount() {
        return discount;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Shared with the built item, since build returns this instance rather than a copy.
         */
        private PriceItem checkoutItem;

        private Builder() {
            checkoutItem = new PriceItem();
        }

        public Builder setAmount(double amount) {
            checkoutItem.amount = amount;
            return this;
        }

        public Builder setDiscount(double discount) {
            checkoutItem.discount = discount;
            return this;
        }

        public PriceItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
