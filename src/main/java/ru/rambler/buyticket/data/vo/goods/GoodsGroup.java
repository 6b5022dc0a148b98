/*
 * Holds a titled group of goods items and renders it as text. toString prints each item's own text
 * followed by the system line separator, and returns an empty string when the item list is null or
 * empty. Instances come only from the nested Builder, which fills one private instance in place.
 * Equality and hashing use title and items; code is set but plays no part in them.
 */
package ru.rambler.buyticket.data.vo.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsGroup implements Serializable {

    private static final long serialVersionUID = 3030367928927027486L;

    private String title;
    private String code;
    private List<GoodsItem2> items;

    private GoodsGroup() {
    }

    @Override
    public String toString() {
        if (items == null || items.isEmpty()) {
            return "";
        } else {
            final StringBuilder sb = new StringBuilder();
            for (final GoodsItem2 item : items) {
                sb.append(item.toString());
                sb.append(System.getProperty("line.separator"));
            }
            return sb.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsGroup goodsGroup = (GoodsGroup) o;

        // Title is dereferenced here and in hashCode, so a group that is compared or hashed needs
        // a non-null title.
        if (!title.equals(goodsGroup.title)) return false;
        return items != null ? items.equals(goodsGroup.items) : goodsGroup.items == null;
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public List<GoodsItem2> getItems() {
        return items;
    }

    public static class Builder {

        private GoodsGroup group = new GoodsGroup();

        private Builder() {
        }

        public Builder setTitle(String title) {
            group.title = title;
            return this;
        }

        public Builder setCode(String code) {
            group.code = code;
            return this;
        }


        public Builder setItems(List<GoodsItem2> items) {
            group.items = items;
            return this;
        }

        /**
         * Returns the same instance on every call, so setters called after build still change the
         * built group.
         */
        public GoodsGroup build() {
            return group;
        }

    }

}
