/*
 * List item for the whole upcoming row, view type 5. Its movie list is handed unchanged to the
 * nested SoonMoviesAdapter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.item;

import java.util.List;

import ru.rambler.kassa.ui.base.IntWrapper;

public class SoonMoviesItem extends IntWrapper {

    private final List<IntWrapper> movies;

    public SoonMoviesItem(List<IntWrapper> movies) {
        super(5); // upcoming movies list view type
        // The list is stored by reference; the adapter copies its elements when it binds.
        this.movies = movies;
    }

    public List<IntWrapper> getMovies() {
        return movies;
    }

}
