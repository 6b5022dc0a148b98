/*
 * A list row holding a title, subtitle, price and quantity. Its fields can be set only through the
 * nested Builder, which fills one private instance and hands it out from build().
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model;

public class SelectedGoodsListItem extends ListItem {

    private String title;
    private String subtitle;
    private int price;
    private int quantity;

    private SelectedGoodsListItem() {
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getType() {
        return 1;
    }

    public static class Builder {

        private SelectedGoodsListItem item;

        private Builder() {
            item = new SelectedGoodsListItem();
        }

        /**
         * Each setter writes the field named by its parameter: code sets title, title sets
         * subtitle, minCount sets price and maxCount sets quantity.
         */
        public SelectedGoodsListItem.Builder code(String title) {
            item.title = title;
            return this;
        }

        public SelectedGoodsListItem.Builder title(String subtitle) {
            item.subtitle = subtitle;
            return this;
        }

        public SelectedGoodsListItem.Builder minCount(int price) {
            item.price = price;
            return this;
        }

        public SelectedGoodsListItem.Builder maxCount(int quantity) {
            item.quantity = quantity;
            return this;
        }

        /**
         * Returns the very instance being filled, so a second build() yields the same object and
         * later setter calls change an item already handed out.
         */
        public SelectedGoodsListItem build() {
            return item;
        }

    }

}
