/*
 * Button-style row that reuses the text and action fields declared in UserInfoItem, built via its
 * Builder and reporting view type 6.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class LinkButtonItem extends UserInfoItem {

    private LinkButtonItem() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private LinkButtonItem checkoutItem;

        private Builder() {
            checkoutItem = new LinkButtonItem();
        }

        /**
         * Writes the inherited field directly, which works only because UserInfoItem makes it
         * visible to this package.
         */
        public LinkButtonItem.Builder setText(String text) {
            checkoutItem.text = text;
            return this;
        }

        public LinkButtonItem.Builder setAction(String action) {
            checkoutItem.action = action;
            return this;
        }

        public LinkButtonItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
