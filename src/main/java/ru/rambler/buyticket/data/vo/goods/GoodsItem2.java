/*
 * Describes one goods line, identified by sku and count, with a display name, description and
 * subtitle. Instances come only from the nested Builder, which writes into one private instance
 * and returns it from build, so later setter calls still change that instance. Equality and
 * hashing look at sku and count only, so two items with the same sku and count but different names
 * are equal.
 */
package ru.rambler.buyticket.data.vo.goods;

import java.io.Serializable;

public class GoodsItem2 implements Serializable {

    private static final long serialVersionUID = 991239311425004131L;

    private String sku;
    private String name;
    private int count;
    private String description;
    private String subtitle;

    private GoodsItem2() {
    }

    @Override
    public String toString() {
        // Only a count of exactly 1 shows the bare name; any other count, 0 included, adds the
        // suffix, so name "Popcorn" with count 3 gives "Popcorn, 3 шт.".
        if (count == 1) {
            return name;
        } else {
            return name + ", " + count + " шт.";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsItem2 goodsItem2 = (GoodsItem2) o;

        if (count != goodsItem2.count) return false;
        // Both equals and hashCode call methods on sku, so an item used in either needs a non-null
        // sku.
        return sku.equals(goodsItem2.sku);
    }

    @Override
    public int hashCode() {
        int result = sku.hashCode();
        result = 31 * result + count;
        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public int getCount() {
        return count;
    }

    public static class Builder {

        private GoodsItem2 item = new GoodsItem2();

        private Builder() {
        }

        public Builder setSku(String sku) {
            item.sku = sku;
            return this;
        }

        public Builder setName(String name) {
            item.name = name;
            return this;
        }

        public Builder setCount(int count) {
            item.count = count;
            return this;
        }

        public Builder setDescription(String description) {
            item.description = description;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            item.subtitle = subtitle;
            return this;
        }

        public GoodsItem2 build() {
            return item;
        }

    }
}
