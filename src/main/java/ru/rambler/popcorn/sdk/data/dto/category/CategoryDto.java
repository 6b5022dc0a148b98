/*
 * Gson target for the category answer: a list of tabs, each with a type, a title and its own list
 * of pages.
 */
package ru.rambler.popcorn.sdk.data.dto.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * Answer of the event types request: the category tabs and their pages.
 */
public class CategoryDto extends ApiResponse2 {

    /**
     * Null when the answer has no items key.
     */
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        /**
         * Shares the JSON key name with the outer items but holds pages, not tabs.
         */
        @SerializedName("items")
        private List<Page> items;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<Page> getItems() {
            return items;
        }
    }

    public static class Page {
        @SerializedName("title")
        private String title;
        /**
         * Zero when the page has no kind key.
         */
        @SerializedName("kind")
        private int kind;

        public String getTitle() {
            return title;
        }

        public int getKind() {
            return kind;
        }
    }
}
