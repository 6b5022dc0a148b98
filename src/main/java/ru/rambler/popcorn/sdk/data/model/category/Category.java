/*
 * Holds one category tab's type key, title and list of pages, all set once by the constructor;
 * each getter returns the stored reference as given, so callers see the very list passed in.
 */
package ru.rambler.popcorn.sdk.data.model.category;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of event types (films, shows, concerts) with its pages.
 */
public class Category implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String type;
    private final String title;
    /**
     * Serialization writes this list as it stands, so it must be a serializable list.
     */
    private final List<CategoryItem> items;

    public Category(String type, String title, List<CategoryItem> items) {
        this.type = type;
        this.title = title;
        this.items = items;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<CategoryItem> getItems() {
        return items;
    }
}
