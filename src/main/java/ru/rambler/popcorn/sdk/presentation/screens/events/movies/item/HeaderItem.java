/*
 * List item that carries a section title and sets view type 1, which MoviesAdapter shows with
 * HeaderViewHolder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.item;

import ru.rambler.kassa.ui.base.IntWrapper;

public class HeaderItem extends IntWrapper {

    private final String title;

    public HeaderItem(String title) {
        super(1); // header view type
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
