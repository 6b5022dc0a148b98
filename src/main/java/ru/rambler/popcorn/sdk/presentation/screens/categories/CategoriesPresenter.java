/*
 * Loads the category tabs for the current city and pushes them to CategoriesView. A load runs on
 * start and in loadData until a non-empty list has arrived, which categoriesLoaded tracks. A city
 * change clears that flag and empties the view, so the next start or loadData loads again. Errors
 * reported through the shared hub reach the view as retryable errors, and loadData also asks the
 * hub's reload listeners to refresh.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

import rx.Subscriber;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.domain.usecases.TabsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class CategoriesPresenter extends NetworkAwarePresenter<CategoriesView> implements CityManager.CityChangeListener {

    private final TabsUseCase useCase;
    private final CityManager repository;
    private final CategoriesListenerHub callbacks;

    // API error codes answered with the "no events" message instead of a generic error
    private static final List<Integer> ERROR_CODES = Arrays.asList(
            51, 52, 53, 54, 56, 99, 100, 101, 102
    );

    /**
     * True only after a successful non-empty load for the current city. An empty result, an error
     * or a city change sets it back to false.
     */
    private boolean categoriesLoaded;

    public CategoriesPresenter(
            NetworkState state,
            CityManager repository,
            TabsUseCase useCase,
            CategoriesListenerHub callbacks
    ) {
        super(state);
        this.repository = repository;
        this.useCase = useCase;
        this.callbacks = callbacks;
    }

    @Override
    protected void loadData() {
        if (!categoriesLoaded) {
            singleTransformer();
        }

        // Reload listeners are notified on every loadData call, even when categories were already
        // loaded and no request is made.
        callbacks.notifyListeners();
    }

    @Override
    public void onCreate2() {
        super.onCreate2();
        // Listens for city changes from creation until onDestroy2 removes the listener.
        repository.addListener(this);
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        repository.removeListener(this);
    }

    @Override
    public void onStart2() {
        super.onStart2();

        // Set on every start, replacing any error listener installed earlier on the shared hub.
        callbacks.setErrorListener(throwable -> notifyError(throwable));

        if (!categoriesLoaded) {
            singleTransformer();
        }
    }

    private void notifyError(Throwable throwable) {
        getView2().showRetryableError(throwable);
    }

    @Override
    public void onCityChanged() {
        categoriesLoaded = false;
        // Clearing the tabs drops the old city's pages at once, before any new load.
        getView2().showCategories(Collections.emptyList());
    }

    public String localize(String title) {
        return repository.getEventsTabTitle(title);
    }

    /**
     * Shows loading, then requests the tabs with the cache preferred. Each list that arrives goes
     * to handleCategories, and each error goes to onError.
     */
    public void singleTransformer() {
        getView2().showLoading();

        subscribe(useCase.getTabs(BaseRequest.CachePolicy.CACHE_PRIORITY).execute(), new Subscriber() {
            @Override
            public void onNext(Object categories) {
                handleCategories((List<Category>) categories);
            }

            @Override
            public void onError(Throwable e) {
                categoriesLoaded = false;
                // Tabs are cleared first, so no stale pages stay behind the error. Example: an
                // ApiException whose code is in ERROR_CODES gets the empty-events message; any
                // other exception, or a code not in the list, goes to showErrorWithContent.
                getView2().showCategories(Collections.emptyList());

                if (e instanceof ApiException &&
                        ERROR_CODES.contains(((ApiException) e).getCode())) {
                    getView2().showError(repository.getEmptyEventsMessage());
                } else {
                    getView2().showErrorWithContent(e);
                }
            }

            public void handleCategories(List<Category> categories) {
                // Example: an empty list leaves the flag false, so the next start tries again. The
                // view switches to content with no tabs and then shows the empty-events message.
                categoriesLoaded = !categories.isEmpty();

                getView2().showContent();
                getView2().showCategories(categories);

                if (!categoriesLoaded) {
                    getView2().showError(repository.getEmptyEventsMessage());
                }
            }
            @Override
            public void onCompleted() {
                // Do nothing
            }
        });
    }
}
