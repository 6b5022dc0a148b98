/*
 * Joins the movie-tap callback with the more-movies holder's callback, so one handler such as
 * MoviesClickHandler serves the whole adapter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.MoreMovieViewHolder;

public interface MoviesClickListener extends EventClickListener, MoreMovieViewHolder.ClickListener {

}
