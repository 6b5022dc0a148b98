/*
 * Row model with a label and an int count, built through its Builder and reported as view type 12.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class CountItem extends CheckoutItem {

    private String label;
    /**
     * Defaults to 0 when setCount is not called; no bounds are enforced.
     */
    private int count;

    private CountItem() {}

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Shared by all setters and returned as is by build, not copied.
         */
        private CountItem checkoutItem;

        private Builder() {
            checkoutItem = new CountItem();
        }

        public CountItem.Builder setCount(int count) {
            checkoutItem.count = count;
            return this;
        }

        public CountItem.Builder setLabel(String label) {
            checkoutItem.label = label;
            return this;
        }

        public CountItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 12;
    }
}
