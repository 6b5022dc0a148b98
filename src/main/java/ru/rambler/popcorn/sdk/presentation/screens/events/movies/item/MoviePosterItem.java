/*
 * List item that wraps one movie for the main list and sets view type 2, so MoviesAdapter draws it
 * with EventPosterViewHolder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.item;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.popcorn.sdk.data.model.event.Event2;

public class MoviePosterItem extends IntWrapper {

    private final Event2 movie;

    public MoviePosterItem(Event2 movie) {
        super(2); // movie poster view type
        this.movie = movie;
    }

    public Event2 getMovie() {
        return movie;
    }
}
