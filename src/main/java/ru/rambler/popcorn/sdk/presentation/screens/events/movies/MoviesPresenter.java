/*
 * Loads current and coming-soon movies through NowMoviesRequest and turns the responses into one
 * flat list of adapter items for MoviesView. hasContent records whether the last built list had
 * items and chooses between the loading, empty, error and content states, so a failed refresh
 * keeps an existing list on screen. Starting registers with the categories hub for reloads and
 * loads cache-first; a pull or a hub reload loads from remote.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import android.app.Activity;
import android.content.Context;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.usecases.NowMoviesRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesListenerHub;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.HeaderItem;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.MoreMoviesItem;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.MoviePosterItem;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.SoonMoviePosterItem;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.SoonMoviesItem;
import ru.rambler.popcorn.sdk.support.KassaLog;

public class MoviesPresenter extends NetworkAwarePresenter<MoviesView> implements CategoriesListenerHub.ReloadListener {

    private final Context context;
    private final NowMoviesRequest moviesInteractor;

    /**
     * True when the last onNext produced at least one item; it stays false through errors and
     * until the first non-empty result.
     */
    private boolean hasContent;

    private final CategoriesListenerHub categoriesObserver;

    public MoviesPresenter(Context context,
                           NetworkState networkState,
                           NowMoviesRequest moviesInteractor,
                           CategoriesListenerHub categoriesObserver) {
        super(networkState);

        this.context = context;
        this.moviesInteractor = moviesInteractor;

        this.categoriesObserver = categoriesObserver;
    }

    @Override
    public void onStart2() {
        super.onStart2();

        categoriesObserver.addListener(this);
        // Loading shows only while nothing has loaded, so later starts refresh while the old items
        // stay visible.
        if (!hasContent) {
            getView2().showLoading();
        }
        loadMovies(BaseRequest.CachePolicy.CACHE_PRIORITY);
    }

    @Override
    public void clearSubscriptions() {
        super.clearSubscriptions();
        categoriesObserver.removeListener(this);
    }

    @Override
    public void onReload() {
        loadMovies(BaseRequest.CachePolicy.REMOTE);
    }

    @Override
    protected void loadData() {
        onReload();
    }

    private void loadMovies(BaseRequest.CachePolicy cachePolicy) {
        subscribe(moviesInteractor.newRequest(cachePolicy).execute(), new Subscriber<List<ItemResponse<Event2>>>() {

            @Override
            public void onCompleted() {
                // Completion with no non-empty result, for example a stream that emitted nothing,
                // shows the empty state.
                if (!hasContent) {
                    getView2().showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                KassaLog.error(e);
                // With no items yet the error replaces the screen with a message; with items, the
                // previous list stays and the view returns to content. The hub gets the error
                // either way.
                if (!hasContent) {
                    getView2().showEmptyMessage(R.string.error_empty);
                } else {
                    getView2().showContent();
                }
                categoriesObserver.handleError(e);
            }

            @Override
            public void onNext(List<ItemResponse<Event2>> responses) {
                onMoviesLoaded(responses);
            }

        });
    }

    /**
     * Each emission rebuilds the whole list, so an empty result replaces any earlier items;
     * showMovies is called even when the list is empty.
     */
    private void onMoviesLoaded(List<ItemResponse<Event2>> responses) {
        final List<IntWrapper> items = buildItems(responses);
        hasContent = !items.isEmpty();
        if (hasContent) {
            getView2().showContent();
        } else {
            getView2().showEmpty();
        }
        getView2().showMovies(items);
    }

    /**
     * Builds in two passes, so every soon section comes before every now section whatever the
     * response order. A response's links.getPrevious names its section kind, compared ignoring
     * case, and getNext becomes the header; responses of other kinds or with no events add
     * nothing, and getPrevious must be non-null.
     */
    private List<IntWrapper> buildItems(List<ItemResponse<Event2>> responses) {
        final ArrayList<IntWrapper> items = new ArrayList<>();

        for (ItemResponse<Event2> itemResponse : responses) {
            PageLinks links = itemResponse.getLinks();
            List<Event2> events = itemResponse.getItems();

            if (links.getPrevious().equalsIgnoreCase("soon") && !events.isEmpty()) {

                // Capacity 6 holds up to five posters plus one more-movies item.
                List<IntWrapper> soonMovieItems = new ArrayList<>(6);

                List<Event2> soonMovies = events.subList(0, Math.min(events.size(), 5));
                for (Event2 movie : soonMovies) {
                    soonMovieItems.add(new SoonMoviePosterItem(movie));
                }

                // если не все собыятия показаны, покажем ещё мувик
                if (soonMovieItems.size() == 5 && soonMovieItems.size() != events.size()) {
                    soonMovieItems.add(new MoreMoviesItem(events.size() - soonMovieItems.size()));
                }

                items.add(new HeaderItem(links.getNext()));
                // The soon row is one item wrapping its posters, unlike the now section, where
                // each poster is its own item.
                items.add(new SoonMoviesItem(soonMovieItems));
            }

        }
        for (ItemResponse<Event2> itemResponse : responses) {
            PageLinks links = itemResponse.getLinks();
            List<Event2> events = itemResponse.getItems();

            if (links.getPrevious().equalsIgnoreCase("now") && !events.isEmpty()) {
                items.ensureCapacity(items.size() + events.size() + 1);
                items.add(new HeaderItem(links.getNext()));
                for (Event2 event : events) {
                    items.add(new MoviePosterItem(event));
                }
            }

        }

        return items;
    }

    /**
     * Package-private; MoviesListFragment's click handler calls it with the current activity.
     */
    void openCard(Activity activity, Event2 movie) {
        CardActivity.start(activity, movie);
    }

    /**
     * Sends the more-movies tap back to the view, whose list fragment opens the soon movies
     * screen.
     */
    public void openSoonMovies() {
        getView2().openSoonMovies();
    }

}
