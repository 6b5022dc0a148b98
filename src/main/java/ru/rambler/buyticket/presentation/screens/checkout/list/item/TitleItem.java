/*
 * Wraps one title string for a checkout row; built through its Builder and reported as view type
 * 14.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class TitleItem extends CheckoutItem {

    private String title;

    private TitleItem() {}

    public String getTitle() {
        return title;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Returned as is by build, so a later setTitle still changes it.
         */
        private TitleItem checkoutItem;

        private Builder() {
            checkoutItem = new TitleItem();
        }

        public TitleItem.Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public TitleItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 14;
    }
}
