/*
 * Loads the event list for the view's type and drives the view's states. onStart2 registers for
 * category reloads, shows loading if nothing has been displayed yet, and loads with cache
 * priority. onReload and loadData load from the remote source instead. Every load runs through one
 * subscriber that records in hasData whether events were shown, and that flag decides between the
 * empty, error and content states.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import android.app.Activity;
import android.content.Context;

import rx.Subscriber;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.usecases.DualSourceListUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesListenerHub;
import ru.rambler.popcorn.sdk.support.KassaLog;

/**
 * Презентер для отображения событий: концерты, спектакли, др.
 */

public class OtherEventsPresenter extends NetworkAwarePresenter<OtherEventsView> implements CategoriesListenerHub.ReloadListener {
    private final Context context;
    private final DualSourceListUseCase interactor;
    private final CategoriesListenerHub categoriesObservable;
    /**
     * True after the last emitted response list was non-empty. It persists across loads, so a
     * failed refresh keeps existing content visible.
     */
    private boolean hasData;

    public OtherEventsPresenter(final Context context,
                                final DualSourceListUseCase interactor,
                                final CategoriesListenerHub categoriesObservable,
                                final NetworkState networkState) {
        super(networkState);
        this.context = context;
        this.interactor = interactor;
        this.categoriesObservable = categoriesObservable;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Paired with removeListener in clearSubscriptions. While registered, category reload
        // requests call onReload.
        categoriesObservable.addListener(this);

        if (!hasData) {
            getView2().showLoading();
        }

        loadItems(BaseRequest.CachePolicy.CACHE_PRIORITY);
    }

    @Override
    public void clearSubscriptions() {
        super.clearSubscriptions();
        categoriesObservable.removeListener(this);
    }

    @Override
    public void onReload() {
        loadItems(BaseRequest.CachePolicy.REMOTE);
    }

    @Override
    protected void loadData() {
        onReload();
    }

    /**
     * Click handler перехода на событие
     */
    public void openEvent(final Activity activity, final Event2 currentEvent) {
        CardActivity.start(activity, currentEvent);
    }

    /**
     * Асинхронно загружает список событий
     *
     * @param cachePolicy политика кэширования запроса
     */
    protected void loadItems(final BaseRequest.CachePolicy cachePolicy) {
        // The view's event type is the cache key, so each type keeps its own cached list.
        subscribe(interactor.createRequest(cachePolicy).cacheKey(getView2().getEventType()).execute(), new Subscriber<List<ItemResponse<Event2>>>() {
            @Override
            public void onNext(final List<ItemResponse<Event2>> responses) {
                handleItems(responses);
            }

            @Override
            public void onCompleted() {
                // Shows the empty state whenever hasData is false at the end, which also covers a
                // first load that completes without any onNext.
                if (!hasData) {
                    getView2().showEmpty();
                }
            }

            @Override
            public void onError(final Throwable e) {
                KassaLog.error(e);
                // With nothing shown, the error message replaces the list. With earlier data the
                // content stays visible, and the error is passed to the hub either way.
                if (!hasData) {
                    getView2().showEmptyMessage(R.string.error_empty);
                } else {
                    getView2().showContent();
                }
                categoriesObservable.handleError(e);
            }

            public void handleItems(final List<ItemResponse<Event2>> items) {
                // hasData reflects whether the response list itself is non-empty, not whether its
                // first entry holds events. Only the first response's items are shown.
                hasData = !items.isEmpty();
                if (hasData) {
                    getView2().showContent();
                    if (items.size() > 0) {
                        getView2().showEvents(items.get(0).getItems());
                    }
                } else {
                    getView2().showEmpty();
                }
            }
        });
    }
}
