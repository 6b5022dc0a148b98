/*
 * Button row whose text and action live in fields inherited from UserInfoItem; built through its
 * Builder and reporting view type 5.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class PrimaryButtonItem extends UserInfoItem {

    private PrimaryButtonItem() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private PrimaryButtonItem checkoutItem;

        private Builder() {
            checkoutItem = new PrimaryButtonItem();
        }

        /**
         * Assigns the inherited field directly, which requires UserInfoItem to expose it to this
         * package.
         */
        public PrimaryButtonItem.Builder setText(String text) {
            checkoutItem.text = text;
            return this;
        }

        public PrimaryButtonItem.Builder setAction(String action) {
            checkoutItem.action = action;
            return this;
        }

        public PrimaryButtonItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 5;
    }
}
