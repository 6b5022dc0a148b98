/*
 * Models an on/off row with a title, a double amount and a selected flag; built through its
 * Builder and reported as view type 2.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class ToggleItem extends CheckoutItem {

    private String title;
    private double amount;
    /**
     * False until setSelected(true) is called; amount defaults to 0.0 and title to null.
     */
    private boolean selected;

    private ToggleItem() {

    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public static ToggleItem.Builder builder() {
        return new ToggleItem.Builder();
    }

    public static class Builder {

        /**
         * build returns this instance rather than a copy, so the Builder and the built toggle
         * share state.
         */
        private ToggleItem checkoutItem;

        private Builder() {
            checkoutItem = new ToggleItem();
        }

        public ToggleItem.Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public ToggleItem.Builder setAmount(double amount) {
            checkoutItem.amount = amount;
            return this;
        }

        public ToggleItem.Builder setSelected(boolean selected) {
            checkoutItem.selected = selected;
            return this;
        }

        public ToggleItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
