/*
 * List item that carries the number shown on the row's closing tile and sets view type 4, which
 * SoonMoviesAdapter handles.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.item;

import ru.rambler.kassa.ui.base.IntWrapper;

public class MoreMoviesItem extends IntWrapper {

    private final int count;

    /**
     * The count is used both to pick the plural form and as the number that is displayed.
     */
    public MoreMoviesItem(int count) {
        super(4); // "more movies" placeholder view type
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
