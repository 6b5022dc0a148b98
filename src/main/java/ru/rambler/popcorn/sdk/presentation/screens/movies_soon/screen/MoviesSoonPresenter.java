/*
 * Loads the soon list as a list of ItemResponse and flattens every film of every response into one
 * list of MoviePosterItem. It then reports the loading, empty, content or error state to the
 * MoviesSoonView. The first start shows the loader and reads with CACHE_PRIORITY; a manual refresh
 * through loadData reads with REMOTE. Both paths go through the private load method, so they share
 * the same result handling.
 */
package ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.usecases.SoonMoviesRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.MoviePosterItem;
import ru.rambler.popcorn.sdk.support.KassaLog;

/**
 * Loads the whole "soon" list and shows one poster per film.
 */
public class MoviesSoonPresenter extends NetworkAwarePresenter<MoviesSoonView> {

    private final SoonMoviesRequest soonMoviesRequest;

    public MoviesSoonPresenter(NetworkState networkState, SoonMoviesRequest soonMoviesRequest) {
        super(networkState);
        this.soonMoviesRequest = soonMoviesRequest;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        getView2().showLoading();
        load(BaseRequest.CachePolicy.CACHE_PRIORITY);
    }

    @Override
    public void loadData() {
        load(BaseRequest.CachePolicy.REMOTE);
    }

    private void load(BaseRequest.CachePolicy cachePolicy) {
        subscribe(soonMoviesRequest.newRequest(cachePolicy).execute(), new Subscriber<List<ItemResponse<Event2>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is logged and then shown as the empty state with the error_empty text.
                // showMovies is not called, so the adapter keeps whatever items it had before.
                KassaLog.error(e);
                getView2().showEmptyMessage(R.string.error_empty);
            }

            @Override
            public void onNext(List<ItemResponse<Event2>> responses) {
                // For example, two responses with 3 and 2 films give 5 poster items, ordered first
                // by response and then by film.
                List<IntWrapper> items = new ArrayList<>();
                for (ItemResponse<Event2> response : responses) {
                    for (Event2 movie : response.getItems()) {
                        items.add(new MoviePosterItem(movie));
                    }
                }
                // An empty result still reaches showMovies below, so the adapter also receives the
                // empty list.
                if (items.isEmpty()) {
                    getView2().showEmpty();
                } else {
                    getView2().showContent();
                }
                getView2().showMovies(items);
            }
        });
    }
}
