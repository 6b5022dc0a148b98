/*
 * Extends the movies presenter so it follows city changes: it registers with CityManager from
 * onCreate2 to onDestroy2 and empties the shown list when the city changes. On every start it also
 * hands the categories hub the view's retryable-error callback.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import android.content.Context;

import java.util.Collections;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.domain.usecases.NowMoviesRequest;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesListenerHub;

public class CityAwareMoviesPresenter extends MoviesPresenter implements CityManager.CityChangeListener {

    private final CityManager cityNotifier;
    private final CategoriesListenerHub categoriesRouter;

    public CityAwareMoviesPresenter(Context context, CityManager cityNotifier, NetworkState networkState, NowMoviesRequest moviesInteractor, CategoriesListenerHub categoriesRouter) {
        super(context, networkState, moviesInteractor, categoriesRouter);
        this.cityNotifier = cityNotifier;
        this.categoriesRouter = categoriesRouter;
    }

    @Override
    public void onCreate2() {
        super.onCreate2();
        cityNotifier.addListener(this);
    }

    @Override
    public void onStart2() {
        // Set before super.onStart2 starts the first load, whose failures are passed to this same
        // hub's handleError; the method reference binds the view that is current at this start.
        categoriesRouter.setErrorListener(getView2()::showRetryableError);
        super.onStart2();
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        cityNotifier.removeListener(this);
    }

    //очищает при смене города
    @Override
    public void onCityChanged() {
        // Only clears the view; no request is made here.
        getView2().showMovies(Collections.emptyList());
    }
}
