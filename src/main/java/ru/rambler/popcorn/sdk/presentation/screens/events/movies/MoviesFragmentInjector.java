/*
 * Assigns the fragment's package-private appComponent, which must be set before the fragment's
 * onViewCreated registers with it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import ru.rambler.popcorn.sdk.AppComponent;

public final class MoviesFragmentInjector {

    public static void inject(final MoviesFragment fragment, final AppComponent appComponent) {
        fragment.appComponent = appComponent;
    }

}
