/*
 * Describes one purchasable product: its id, name, price, chosen quantity, an upper count limit,
 * its goods groups, a code, a list position and an image URL. It is assembled through the nested
 * Builder, which writes into one private instance that build returns as is; after that, only
 * quantity can be changed, through setQuantity. Equality compares productId and the groups list,
 * while hashing uses productId alone, so any two products that are equal under equals share a hash
 * code.
 */
package ru.rambler.buyticket.data.vo.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsProduct implements Serializable {

    private static final long serialVersionUID = -222529488201442814L;

    private int productId;
    private String name;
    private double price;
    private int quantity;
    private int maxCount;
    private List<GoodsGroup> groups;
    private String code;
    private int position;
    private String imageUrl;

    private GoodsProduct() {
    }

    /**
     * The place of the goods in the list it was chosen from.
     */
    public int getPosition() {
        return position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsProduct that = (GoodsProduct) o;

        if (productId != that.productId) return false;
        return groups != null ? groups.equals(that.groups) : that.groups == null;
    }

    /**
     * Derived from productId only: for productId 5 the result is 31 * 5 plus the hash of the
     * string "5" (53), giving 208. Groups do not affect it, so products with the same id but
     * different groups get the same hash while staying unequal.
     */
    @Override
    public int hashCode() {
        int result = productId;
        result = 31 * result + String.valueOf(productId).hashCode();
        return result;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Quantity is the only field with a public setter, so it is the one value a built product lets
     * callers change; it is not checked against maxCount here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCode() {
        return code;
    }

    public List<GoodsGroup> getGroups() {
        return groups;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public int getProductId() {
        return productId;
    }

    public static class Builder {

        private GoodsProduct good = new GoodsProduct();

        private Builder() {
        }

        public Builder setProductId(int goodsId) {
            good.productId = goodsId;
            return this;
        }

        public Builder setName(String name) {
            good.name = name;
            return this;
        }

        public Builder setPrice(double price) {
            good.price = price;
            return this;
        }

        public Builder setQuantity(int quantity) {
            good.quantity = quantity;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            good.maxCount = maxCount;
            return this;
        }

        public Builder setGroups(List<GoodsGroup> groups) {
            good.groups = groups;
            return this;
        }

        public Builder setCode(String code) {
            good.code = code;
            return this;
        }

        public Builder setPosition(int position) {
            good.position = position;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            good.imageUrl = imageUrl;
            return this;
        }

        public GoodsProduct build() {
            return good;
        }
    }
}
