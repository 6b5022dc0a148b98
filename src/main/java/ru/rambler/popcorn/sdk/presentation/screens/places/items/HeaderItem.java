/*
 * A row of view type 1 that holds the title HeaderViewHolder shows.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places.items;

import ru.rambler.kassa.ui.base.IntWrapper;

public class HeaderItem extends IntWrapper {

    private final String title;

    public HeaderItem(String title) {
        // view type 1: header
        super(1);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
