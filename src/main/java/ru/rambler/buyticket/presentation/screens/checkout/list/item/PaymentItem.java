/*
 * Models one payment option row: title, subtitle, an optional amount, flags for selected, expanded
 * and visible state, and a count. Built only via its Builder and reported as view type 9.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class PaymentItem extends CheckoutItem {

    private String title;
    private String subtitle;

    private boolean selected;
    /**
     * Boxed so that "no amount" can be represented: it stays null until setAmount is called, and
     * hasAmount reports exactly that.
     */
    private Double amount;
    private boolean expanded;
    /**
     * All three flags default to false, so a row built without setVisible(true) reports
     * isVisible() as false.
     */
    private boolean visible;
    private int count;

    private PaymentItem() {

    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * May return null; unboxing it without first checking hasAmount throws NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean hasAmount() {
        return amount != null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getCount() {
        return count;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Returned directly by build, so setter calls after build modify the same item.
         */
        private PaymentItem checkoutItem;

        private Builder() {
            checkoutItem = new PaymentItem();
        }

        public Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            checkoutItem.subtitle = subtitle;
            return this;
        }

        /**
         * Takes a primitive, so once called the amount cannot be put back to null through the
         * Builder.
         */
        public Builder setAmount(double amount) {
            checkoutItem.amount = amount;
            return this;
        }

        public Builder setSelected(boolean selected) {
            checkoutItem.selected = selected;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            checkoutItem.expanded = expanded;
            return this;
        }

        public Builder setVisible(boolean visible) {
            checkoutItem.visible = visible;
            return this;
        }

        public Builder setCount(int count) {
            checkoutItem.count = count;
            return this;
        }

        public PaymentItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
