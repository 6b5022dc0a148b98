/*
 * Holds one page's items and PageLinks, set only through ListingBuilder, whose with-calls write
 * into a single response that build returns without copying; fields left unset stay null, so
 * callers check getItems and getLinks for null.
 */
package ru.rambler.popcorn.sdk.data.model.response;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.PageLinks;

/**
 * One page of a listing: its items and the links to the pages next to it.
 */
public class ItemResponse<T> {

    private List<T> items;
    private PageLinks links;

    public List<T> getItems() {
        return items;
    }

    public PageLinks getLinks() {
        return links;
    }

    public static class ListingBuilder<T> {
        private final ItemResponse<T> response = new ItemResponse<>();

        public ListingBuilder<T> withItems(List<T> items) {
            response.items = items;
            return this;
        }

        public ListingBuilder<T> withLinks(PageLinks links) {
            response.links = links;
            return this;
        }

        /**
         * Returns the same response on every call, so with-calls made after build still change it.
         */
        public ItemResponse<T> build() {
            return response;
        }
    }
}
