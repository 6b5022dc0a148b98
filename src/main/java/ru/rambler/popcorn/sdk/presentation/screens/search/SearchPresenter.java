/*
 * Runs event search from a stream of query strings fed by submitQuery. Once started, text longer
 * than two characters is debounced and sent to the search use case, while empty text loads a list
 * from the cache-priority use case. Results, errors and progress go back through the view. A
 * no-connection error registers a network listener that resubmits the view's current query when
 * the connection returns.
 */
package ru.rambler.popcorn.sdk.presentation.screens.search;

import android.content.Context;
import android.text.TextUtils;

import rx.Subscriber;
import rx.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.search.PopularSearchTagsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.search.SearchEventsUseCase;

/**
 * Поиск событий
 */
public class SearchPresenter extends BasePresenter<SearchView> implements NetworkState.NetworkStateListener {

    private final SearchEventsUseCase searchRepository;

    private final PopularSearchTagsUseCase cacheRepository;

    private final Context context;

    final private NetworkState networkState;

    /**
     * The subject starts with an empty string, and a new subscriber receives the latest value at
     * once. Starting therefore sends the empty value into the empty-text branch and loads the
     * cached list.
     */
    private final BehaviorSubject<String> queryRelay = BehaviorSubject.create("");

    public SearchPresenter(Context context, SearchEventsUseCase searchRepository, NetworkState networkState, PopularSearchTagsUseCase cacheRepository) {
        this.context = context;
        this.searchRepository = searchRepository;
        this.networkState = networkState;
        this.cacheRepository = cacheRepository;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // запросы длиннее двух символов ищутся с задержкой 500 мс, пустой запрос показывает популярное
        subscribeWithCallback(
            queryRelay.debounce(500L, TimeUnit.MILLISECONDS).filter(q -> q.length() > 2),
            this::searchCards
        );
        // The empty branch is not debounced. Example: "ab" passes neither filter, so the screen
        // keeps its previous state; "abc" held for 500 ms calls searchCards("abc"); "" loads the
        // cached list at once.
        subscribeWithCallback(queryRelay.filter(TextUtils::isEmpty), this::onQueryDebounced);
    }

    private void onQueryDebounced(String some) {
        // The value is unused; any empty query reloads the cached list.
        observableTransformer();
    }

    @Override
    public void clearSubscriptions() {
        super.clearSubscriptions();
        // Also removes the network listener that searchCards may have added after a no-connection
        // error.
        networkState.removeListener(this);
    }

    @Override
    public void onNetworkAvailable() {
        // The text is taken from the view, not the subject, and pushed through the same stream, so
        // it is debounced and filtered like typed input.
        submitQuery(getView2().getQuery());
    }

    public void submitQuery(String text) {
        queryRelay.onNext(text);
    }

    public void applyCompletableSchedulers(SearchItem item) {
        getView2().openCard(item);
    }

    public void observableTransformer() {
        // Errors are ignored here, and an empty or null list leaves the screen unchanged, unlike
        // in searchCards.
        subscribe(cacheRepository.fetch(BaseRequest.CachePolicy.CACHE_PRIORITY).execute(),
            new Subscriber<List<SearchItem>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<SearchItem> searchItems) {
                    showResults(searchItems);
                }

                public void showResults(List<SearchItem> items) {
                    if (items != null && !items.isEmpty()) {
                        getView2().showResultsList();
                        getView2().showResults(items);
                    }
                }
            }

        );
    }

    public void searchCards(String string) {
        // Progress is shown before subscribing and stays until showResultsList or showError
        // replaces it.
        getView2().showProgress();
        subscribe(searchRepository.createParams().withQuery(string).execute(),
            new Subscriber<List<SearchItem>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Connection is checked before the exception type, so any failure while
                    // offline shows the no-connection text, even an ApiException.
                    if (!networkState.isConnected()) {
                        getView2().showError(context.getString(R.string.error_no_connection));
                        networkState.addListener(SearchPresenter.this);
                    } else if (e instanceof ApiException) {
                        getView2().showError(((ApiException) e).getApiMessage());
                    } else {
                        getView2().showError(context.getString(R.string.error_loading));
                    }
                }

                @Override
                public void onNext(List<SearchItem> searchItems) {
                    showResults(searchItems);
                }

                public void showResults(List<SearchItem> items) {
                    if (items != null && !items.isEmpty()) {
                        getView2().showResultsList();
                        getView2().showResults(items);
                    } else {
                        // An empty or null result is shown as the not-found error text rather than
                        // as an empty list.
                        getView2().showError(context.getString(R.string.search_not_found));
                    }
                }
            }
        );
    }

}
