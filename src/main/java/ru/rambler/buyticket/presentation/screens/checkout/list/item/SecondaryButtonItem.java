/*
 * Button row that fills the text and action fields inherited from UserInfoItem; built through its
 * Builder and reporting view type 7.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class SecondaryButtonItem extends UserInfoItem {

    private SecondaryButtonItem() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private SecondaryButtonItem checkoutItem;

        private Builder() {
            checkoutItem = new SecondaryButtonItem();
        }

        /**
         * Sets the inherited field directly, so UserInfoItem must make it visible to this package.
         */
        public SecondaryButtonItem.Builder setText(String text) {
            checkoutItem.text = text;
            return this;
        }

        public SecondaryButtonItem.Builder setAction(String action) {
            checkoutItem.action = action;
            return this;
        }

        public SecondaryButtonItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 7;
    }
}
