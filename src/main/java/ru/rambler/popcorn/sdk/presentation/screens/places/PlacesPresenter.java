/*
 * Loads the places of the view's category, marks favourites in the returned pages, and turns them
 * into adapter rows. onStart2 registers with the listener hub and loads with cache priority, while
 * loadData and hub reloads load remotely; clearSubscriptions unregisters. Building the rows also
 * refills places, which openMap hands to the view. Whether places is empty decides which state is
 * shown when loading ends.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.query.QueryUseCase;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesListenerHub;
import ru.rambler.popcorn.sdk.presentation.screens.places.items.HeaderItem;
import ru.rambler.popcorn.sdk.presentation.screens.places.items.PlaceItem;

/**
 * Loads places for the view's category and turns the pages into adapter rows. The places currently
 * shown are kept in places for openMap.
 */
public class PlacesPresenter extends NetworkAwarePresenter<PlacesView> implements CategoriesListenerHub.ReloadListener {
    private final QueryUseCase queryUseCase;
    private final CityManager cityManager;
    private final FavoritesUseCase favoritesUseCase;
    /**
     * The places behind the rows built last. Each row builder clears and refills it, and it is
     * empty before the first result.
     */
    private final List<Place2> places;
    private final CategoriesListenerHub listenerHub;

    public PlacesPresenter(NetworkState networkState, QueryUseCase queryUseCase,
                           FavoritesUseCase favoritesUseCase, CityManager cityManager, CategoriesListenerHub listenerHub) {
        super(networkState);
        this.queryUseCase = queryUseCase;
        this.favoritesUseCase = favoritesUseCase;
        this.cityManager = cityManager;
        this.listenerHub = listenerHub;
        places = new ArrayList<>(0);
    }

    @Override
    public void onStart2() {
        super.onStart2();
        listenerHub.addListener(this);
        // The loading state shows only when nothing is on screen yet, so a restart keeps the
        // earlier rows visible while reloading.
        if (places.isEmpty()) {
            getView2().showLoading();
        }
        loadPlaces(BaseRequest.CachePolicy.CACHE_PRIORITY);
    }

    @Override
    public void clearSubscriptions() {
        super.clearSubscriptions();
        listenerHub.removeListener(this);
    }

    @Override
    public void loadData() {
        loadPlaces(BaseRequest.CachePolicy.REMOTE);
    }

    @Override
    public void onReload() {
        loadData();
    }

    public void onPlaceClick(Place2 place2) {
        getView2().openPlace(place2);
    }

    public void openMap() {
        getView2().showPlaces(places);
    }

    private void loadPlaces(BaseRequest.CachePolicy cachePolicy) {
        // The category id is read from the view on each load. Favourites are marked in the pages
        // before they reach onNext.
        subscribe(queryUseCase
                .createParams(cachePolicy)
                .forCategory(getView2().getCategoryId())
                .execute()
                .flatMap(this::markFavorites),
                new Subscriber<List<Page<Place2>>>() {
                    @Override
                    public void onNext(List<Page<Place2>> pages) {
                        processPlaces(pages);
                    }

                    @Override
                    public void onCompleted() {
                        // A load that finished with no place shown ends in the empty state.
                        if (places.isEmpty()) {
                            getView2().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error message replaces the list only when there are no rows to keep.
                        // Existing rows stay visible, and the hub receives the error in both
                        // cases.
                        if (places.isEmpty()) {
                            getView2().showEmptyMessage(R.string.error_empty);
                        } else {
                            getView2().showContent();
                        }
                        listenerHub.handleError(e);
                    }
                });
    }

    private Observable markFavorites(List pages) {
        return favoritesUseCase.markFavoritesInTabs(pages).toObservable();
    }

    /**
     * Protected so subclasses can redraw from a given page list. An empty list clears places and
     * shows the empty state.
     */
    protected void processPlaces(List<Page<Place2>> pages) {
        List<IntWrapper> items;
        if (getView2().isFlatList()) {
            items = buildFlatRows(pages);
        } else {
            items = buildGroupedRows(pages);
        }
        if (items.isEmpty()) {
            getView2().showEmpty();
        } else {
            getView2().showContent();
        }
        getView2().showItems(items);
    }

    private List<IntWrapper> buildGroupedRows(List<Page<Place2>> pages) {
        places.clear();
        List<IntWrapper> items = new ArrayList<>(0);
        City selectedCity = cityManager.getSavedCity();
        for (Page<Place2> page : pages) {
            // For a city where isTypeOne is true, each non-empty page gets its own header titled
            // with its info's next value. Empty pages add neither a header nor rows.
            if (!page.getItems().isEmpty() && selectedCity.isTypeOne()) {
                items.add(new HeaderItem(page.getInfo().getNext()));
            }
            for (Place2 place : page.getItems()) {
                items.add(new PlaceItem(place));
                places.add(place);
            }
        }
        // Otherwise a single header with the city name goes first, but only if there are rows.
        // Example: pages of 2 and 1 places give [header(city), place, place, place]. For an
        // isTypeOne city they give [header(next1), place, place, header(next2), place].
        if (!selectedCity.isTypeOne() && !(items.isEmpty())) {
            items.add(0, new HeaderItem(selectedCity.getName()));
        }
        return items;
    }

    /**
     * Flat mode adds no headers, so the row count equals the number of places across all pages.
     */
    private List<IntWrapper> buildFlatRows(List<Page<Place2>> pages) {
        places.clear();
        List<IntWrapper> items = new ArrayList<>(0);
        for (Page<Place2> page : pages) {
            for (Place2 place : page.getItems()) {
                // view type 3: place with picture
                items.add(new PlaceItem(3, place));
                places.add(place);
            }
        }
        return items;
    }
}
