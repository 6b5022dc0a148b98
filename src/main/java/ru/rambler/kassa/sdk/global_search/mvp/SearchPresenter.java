/*
 * Runs the search screen's logic. search checks the view's query, cancels any earlier request and
 * starts a load whose fetch calls LocationSearchService with that query. setData turns a null or
 * empty result into an error on the view instead of passing it on as data. SearchFragment2
 * implements the SearchView2 it works with.
 */
package ru.rambler.kassa.sdk.global_search.mvp;

import android.text.TextUtils;

import rx.Observable;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.utils.ErrorMessageMapper;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.api.services.core.LocationSearchService;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PlaceEvent;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.presenter.BaseDataPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

public class SearchPresenter extends BaseDataPresenter<List<Page<PlaceEvent>>, SearchView2> {

    private final LocationSearchService api;

    public SearchPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState, LocationSearchService api) {
        super(sessionController, cityRepository, networkState);
        this.api = api;
    }

    @Override
    public void attachView(SearchView2 view) {
        // Only stores the view; the base implementation is not called.
        this.view = view;
    }

    public void search() {
        // The earlier request is cancelled in both branches, including when the query becomes too
        // short.
        cancelRequest();
        String query = view.getQuery();
        // The query needs at least three characters: "ab" clears the screen, "abc" starts a load.
        if (!TextUtils.isEmpty(query) && query.length() > 2) {
            load(false);
        } else {
            view.clearSearch();
        }
    }

    @Override
    public Observable<List<Page<PlaceEvent>>> fetch() {
        // Reads the query when fetch runs, so the request uses the text current at load time.
        return api.searchPlaces(view.getQuery());
    }

    public void clearResults() {
        cancelRequest();
    }

    @Override
    public void setData(List<Page<PlaceEvent>> data) {
        // An empty result becomes a no_data_search error on the view rather than an empty list.
        if (data == null || data.isEmpty()) {
            view.showError(ErrorMessageMapper.toError(view.getContext().getString(R.string.no_data_search)));
        } else {
            super.setData(data);
        }
    }
}
