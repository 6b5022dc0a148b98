/*
 * Describes a goods order with an id, title, description, a discount flag, its goods list and a
 * selection flag. The nested Builder normalizes input as it is set: null strings become empty
 * strings and a null goods list becomes a new empty list, so getOrderId, getTitle and getGoods
 * never return null once those setters have run. Fields never passed to a setter keep Java
 * defaults, so getGoods on an order built without setGoods still returns null.
 */
package ru.rambler.buyticket.data.vo.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsOrder implements Serializable {

    private static final long serialVersionUID = -3926367078844329127L;

    private String orderId;
    private String title;
    private String description;
    private boolean discounted;
    private List<Goods> goods;
    private boolean selected;

    private GoodsOrder() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * selected is the only field that can change after build.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public static class Builder {

        private GoodsOrder goodsOrder = new GoodsOrder();

        private Builder() {
        }

        public Builder setOrderId(String orderId) {
            this.goodsOrder.orderId = nonNullText(orderId);
            return this;
        }

        public Builder setTitle(String title) {
            this.goodsOrder.title = nonNullText(title);
            return this;
        }

        public Builder setDescription(String description) {
            this.goodsOrder.description = nonNullText(description);
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.goodsOrder.selected = selected;
            return this;
        }

        public Builder setDiscounted(boolean discounted) {
            this.goodsOrder.discounted = discounted;
            return this;
        }

        /**
         * A non-null list is stored by reference, so later changes to it show through getGoods.
         */
        public Builder setGoods(List<Goods> goods) {
            this.goodsOrder.goods = nonNullGoods(goods);
            return this;
        }

        public GoodsOrder build() {
            // The same instance is returned on every call, and later setter calls still modify it.
            return this.goodsOrder;
        }

        private List<Goods> nonNullGoods(List<Goods> goods) {
            if (goods != null) {
                return goods;
            } else {
                return new ArrayList<>();
            }
        }

        private String nonNullText(String string) {
            return string != null ? string : "";
        }

    }
}
