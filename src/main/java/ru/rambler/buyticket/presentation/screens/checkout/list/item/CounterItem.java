/*
 * Holds a label and an int count like a counting row, plus an enabled flag; built through its
 * Builder and reported as view type 8.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class CounterItem extends CheckoutItem {

    private String label;
    private int count;
    /**
     * False unless setEnabled(true) is called on the Builder, so a counter built without it
     * reports isEnabled() as false.
     */
    private boolean enabled;

    private CounterItem() {}

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * build returns this same object, so setters called afterwards still change it.
         */
        private CounterItem checkoutItem;

        private Builder() {
            checkoutItem = new CounterItem();
        }

        public Builder setLabel(String label) {
            checkoutItem.label = label;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            checkoutItem.enabled = enabled;
            return this;
        }

        public Builder setCount(int count) {
            checkoutItem.count = count;
            return this;
        }

        public CounterItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 8;
    }
}
