/*
 * One page of results of any type, paired with PageLinks to the neighbouring pages and filled
 * through a generic Builder. Java serialization of a page succeeds only when the item type is
 * itself serializable.
 */
package ru.rambler.kassa.sdk.domain.vo;

import java.io.Serializable;
import java.util.List;

public class Page<T> implements Serializable {
    private static final long serialVersionUID = 5353275L;

    private PageLinks info;
    private List<T> items;

    public PageLinks getInfo() {
        return info;
    }

    public List<T> getItems() {
        return items;
    }

    public static class Builder<T> {
        private Page<T> page = new Page<>();

        public Builder() {
        }

        public Builder<T> withInfo(final PageLinks info) {
            page.info = info;
            return this;
        }

        public Builder<T> withItems(final List<T> items) {
            page.items = items;
            return this;
        }

        public Page<T> build() {
            return page;
        }
    }
}
