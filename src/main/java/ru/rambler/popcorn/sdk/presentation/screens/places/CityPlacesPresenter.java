package ru.rambler.popcorn.sdk.presentation.screens.places;

import java.util.Collections;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.query.QueryUseCase;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesListenerHub;

/**
 * A places presenter that also reacts to city changes between onCreate2 and onDestroy2.
 */
public class CityPlacesPresenter extends PlacesPresenter implements CityManager.CityChangeListener {

    private final CityManager cityManager;
    private final CategoriesListenerHub listenerHub;

    public CityPlacesPresenter(NetworkState networkState, CityManager cityManager,
                               QueryUseCase queryUseCase, FavoritesUseCase favoritesUseCase,
                               CategoriesListenerHub listenerHub) {
        super(networkState, queryUseCase, favoritesUseCase, cityManager, listenerHub);
        this.cityManager = cityManager;
        this.listenerHub = listenerHub;
    }

    @Override
    public void onCreate2() {
        super.onCreate2();
        cityManager.addListener(this);
    }

    @Override
    public void onStart2() {
        // Hub errors go to the view's retry snackbar; set before the superclass start, which adds
        // this presenter and starts loading.
        listenerHub.setErrorListener(getView2()::showRetryableError);
        super.onStart2();
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        cityManager.removeListener(this);
    }

    /**
     * Вызывается, когда изменяется город
     */
    @Override
    public void onCityChanged() {
        // Rebuilding from no pages clears places, shows the empty state and clears the list. No
        // fetch is started here.
        processPlaces(Collections.emptyList());
    }
}
