/*
 * List item that wraps one upcoming movie and sets view type 3, which only SoonMoviesAdapter can
 * build a holder for.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.item;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.popcorn.sdk.data.model.event.Event2;

public class SoonMoviePosterItem extends IntWrapper {

    private final Event2 movie;

    public SoonMoviePosterItem(Event2 movie) {
        super(3); // upcoming movie poster view type
        this.movie = movie;
    }

    public Event2 getMovie() {
        return movie;
    }
}
