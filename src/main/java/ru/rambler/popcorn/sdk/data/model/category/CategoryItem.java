package ru.rambler.popcorn.sdk.data.model.category;

import java.io.Serializable;

/**
 * One page of a category tab. kind 1 lists events, any other kind lists places.
 */
public class CategoryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final int kind;

    public CategoryItem(String title, int kind) {
        this.title = title;
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public int getKind() {
        return kind;
    }
}
