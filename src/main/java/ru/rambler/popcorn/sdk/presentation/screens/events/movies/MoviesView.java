/*
 * View contract for the movie list: it receives the flat item list and opens the soon-movies
 * screen on request.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import java.util.List;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.StateView;

public interface MoviesView extends StateView {

    void showMovies(List<IntWrapper> items);
    void openSoonMovies();

}
