/*
 * Drives the current featured screen through its lifecycle callbacks and city changes. Each load
 * runs the featured use case with a cache policy and passes the result through markFavorites.
 * Every resulting list goes to the view, and the banner request follows in the completion
 * callback. Starting the screen prefers the cache, while a stale resume or loadData goes to the
 * network. The hasItems flag is shared by load, its callback and onCityChanged, and it decides
 * whether the loading state covers the screen.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.banner.Banner;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.BannerUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.FeaturedUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.support.KassaLog;

/**
 * Loads featured items, marks favorites in them, and only then requests the banner. It listens for
 * city changes between onCreate2 and onDestroy2.
 */
public class CurrentFeaturedPresenter extends NetworkAwarePresenter<CurrentFeaturedView> implements CityManager.CityChangeListener {

    /**
     * Thirty minutes, or 1,800,000 ms. After a 31-minute pause onResume2 reloads from the network;
     * after 29 minutes it does not.
     */
    private static final long cacheTtlMs = TimeUnit.MINUTES.toMillis(30);

    /**
     * Becomes true once a non-empty list has been shown, and only a city change clears it; while
     * it is true, loads refresh without the loading state.
     */
    private boolean hasItems;
    /**
     * Starts at construction time, so before the first pause the staleness check measures from
     * when the presenter was built.
     */
    private long lastRefreshTime = new Date().getTime();
    private final FeaturedUseCase featuredRepository;
    private final BannerUseCase settingsProvider;
    private final CityManager cityRepository;
    private final FavoritesUseCase itemsMapper;

    public CurrentFeaturedPresenter(NetworkState networkState, FeaturedUseCase featuredRepository, BannerUseCase settingsProvider, CityManager cityRepository, FavoritesUseCase itemsMapper) {
        super(networkState);
        this.featuredRepository = featuredRepository;
        this.settingsProvider = settingsProvider;
        this.cityRepository = cityRepository;
        this.itemsMapper = itemsMapper;
    }

    @Override
    public void onCreate2() {
        super.onCreate2();
        // Paired with removeListener in onDestroy2. Keep both so cityRepository does not keep
        // a reference to this presenter after teardown.
        cityRepository.addListener(this);
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        cityRepository.removeListener(this);
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Start prefers cached data. Only a long pause or loadData forces REMOTE.
        load(BaseRequest.CachePolicy.CACHE_PRIORITY);
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // reload from the network once the screen has been paused longer than the cache lifetime
        if (new Date().getTime() - lastRefreshTime > cacheTtlMs) {
            load(BaseRequest.CachePolicy.REMOTE);
        }
    }

    @Override
    public void onPause2() {
        super.onPause2();
        // Records when the screen went away; onResume2 measures elapsed time from here.
        lastRefreshTime = new Date().getTime();
    }

    @Override
    protected void loadData() {
        load(BaseRequest.CachePolicy.REMOTE);
    }

    public void load(BaseRequest.CachePolicy cachePolicy) {
        if (!hasItems) {
            getView2().showLoading();
        }

        // flatMap replaces each fetched list with the list that markFavorites emits, so showItems
        // only ever receives the marked version.
        subscribe(featuredRepository.getFeatured(cachePolicy)
                .execute()
                .flatMap(offers -> toObservable(offers)),
                new Subscriber<List<FeaturedItem>>() {
                    @Override
                    public void onNext(List<FeaturedItem> offers) {
                        handleItems(offers);
                    }

                    // Rx calls onCompleted only when no error occurred, so a failed featured load
                    // never starts the banner request.
                    @Override
                    public void onCompleted() {
                        singleTransformer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView2().showErrorWithContent(e);
                    }

                    public void handleItems(List<FeaturedItem> offers) {
                        boolean offersEmpty;
                        // Only the first result after a reset is checked: an empty or null list
                        // keeps the flag false, so the next load shows loading again.
                        if (!hasItems) {
                            offersEmpty = offers == null || offers.isEmpty();
                            hasItems = (!offersEmpty);
                        }
                        getView2().showItems(offers);
                        getView2().showContent();
                    }
                });
    }

    private Observable<List<FeaturedItem>> toObservable(List<FeaturedItem> offers) {
        return itemsMapper.markFavorites(offers).toObservable();
    }

    /**
     * A banner failure is only logged, and the featured content already on screen stays as it is.
     */
    private void singleTransformer() {
        subscribe(settingsProvider.getBanner()
                .execute(),
                new Subscriber<Banner>() {
                    @Override
                    public void onNext(Banner favoriteEventIds) {
                        handleBanner(favoriteEventIds);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KassaLog.error(e);
                    }

                    public void handleBanner(Banner banner) {
                        getView2().applyCompletableSchedulers(banner);
                    }
                });
    }

    /**
     * Does not reload anything itself; it only makes the next load show the loading state again.
     */
    @Override
    public void onCityChanged() {
        hasItems = false;
    }
}
