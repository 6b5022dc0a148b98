/*
 * Row model holding a title and a link string, built through its Builder and reported as view type
 * 15.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class LinkItem extends CheckoutItem {

    private String title;
    private String link;

    private LinkItem() {}

    /**
     * Returns null if setLink was never called on the Builder.
     */
    public String getLink() {
        return link;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * build returns this instance itself, so the Builder and the built item share state.
         */
        private LinkItem checkoutItem;

        private Builder() {
            checkoutItem = new LinkItem();
        }

        public Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }

        public Builder setLink(String link) {
            checkoutItem.link = link;
            return this;
        }

        public LinkItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 15;
    }
}
