/*
 * Describes one detail row with a title, subtitle, an int count and a double price; built through
 * its Builder and reported as view type 4.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.item;

public class DetailItem extends CheckoutItem {

    private String title;
    private String subtitle;
    private int count;
    /**
     * count and price are kept as separate values and not combined here.
     */
    private double price;

    /**
     * Private, so every instance comes from builder().
     */
    private DetailItem() {

    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * The one instance this Builder fills; build returns it directly, so later setter calls
         * change the returned item.
         */
        private DetailItem checkoutItem;

        private Builder() {
            checkoutItem = new DetailItem();
        }

        public DetailItem.Builder setTitle(String title) {
            checkoutItem.title = title;
            return this;
        }
        
        public DetailItem.Builder setSubtitle(String subtitle) {
            checkoutItem.subtitle = subtitle;
            return this;
        }

        public DetailItem.Builder setCount(int count) {
            checkoutItem.count = count;
            return this;
        }

        public DetailItem.Builder setPrice(double price) {
            checkoutItem.price = price;
            return this;
        }

        public DetailItem build() {
            return checkoutItem;
        }
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
