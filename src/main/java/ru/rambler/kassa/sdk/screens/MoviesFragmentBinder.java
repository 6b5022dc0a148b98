/*
 * Static setter that assigns MoviesFragment2's package-private presenter.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.presenter.MoviesPresenter;

public final class MoviesFragmentBinder {

    public static void setPresenter(MoviesFragment2 f, MoviesPresenter value) {
        f.presenter = value;
    }
}
