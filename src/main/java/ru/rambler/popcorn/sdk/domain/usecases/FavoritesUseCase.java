/*
 * Manages favorite places: toggling a place in FavoritePlaceStore, checking membership, and
 * marking favorites in data that has already been loaded. Every stored record and every lookup is
 * scoped by the current stage's domain from StagePreferences, so favorites saved under one stage
 * are not visible under another. markFavorites flags places inside featured items.
 * markFavoritesInTabs also moves favorite places out of their pages into a leading favorites page.
 * Both marking calls deliver their results on the injected scheduler.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import rx.Observable;
import rx.Scheduler;
import rx.Single;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.db.FavoritePlaceStore;
import ru.rambler.popcorn.sdk.data.storage.FavoritePlace;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;

public class FavoritesUseCase {

    private StagePreferences api;
    private FavoritePlaceStore favoriteStore;
    private ConfigStorage resourceManager;
    private Scheduler scheduler;

    public FavoritesUseCase(StagePreferences api, FavoritePlaceStore favoriteStore, ConfigStorage resourceManager, Scheduler scheduler) {
        this.api = api;
        this.favoriteStore = favoriteStore;
        this.resourceManager = resourceManager;
        this.scheduler = scheduler;
    }

    /**
     * Reads the current membership first, then deletes or inserts. The emitted Boolean is the new
     * state: true after adding, false after removing.
     */
    public Single<Boolean> toggleFavorite(int placeId) {
        return isFavorite(placeId).flatMap((rx.functions.Func1<Boolean, Single<? extends Boolean>>) isFavorite -> selectFavoriteAction(placeId, isFavorite));
    }

    private Single selectFavoriteAction(int placeId, Boolean isFavorite) {
        return isFavorite ? removeFavorite(placeId) : addFavorite(placeId);

    }

    public Single<Boolean> isFavorite(int placeId) {
        return favoriteStore.contains(buildFavoriteRequest(placeId));
    }

    /**
     * Favorite ids load first. Because observeOn is placed after the map, only the merged list is
     * delivered on the injected scheduler.
     */
    public Single<List<Page<Place2>>> markFavoritesInTabs(List<Page<Place2>> response) {

        return loadFavoriteIds()
                .map(favorites -> mergeFavorites(response, favorites))
                .observeOn(scheduler);
    }

    private List<Page<Place2>> mergeFavorites(List<Page<Place2>> events, List<Integer> favorites) {
        return applyFavorites(events, favorites);
    }

    public Single<List<FeaturedItem>> markFavorites(List<FeaturedItem> features) {

        return loadFavoriteIds()
                .map(favoriteIds -> applyFavoriteFlags(features, favoriteIds))
                .observeOn(scheduler);
    }

    /**
     * markFavorites for a chain of Observables.
     */
    public Observable<List<FeaturedItem>> applyFavorites(List<FeaturedItem> features) {
        return markFavorites(features).toObservable();
    }

    /**
     * Changes the given items in place and returns the same list. Items with no place are skipped.
     * Every other place gets its flag set to true or false, so a stale true flag is cleared.
     */
    private static List<FeaturedItem> applyFavoriteFlags(List<FeaturedItem> features, List<Integer> favoriteIds) {

        for (FeaturedItem feature: features) {
            Place2 place = feature.getPlace();
            if (place == null) continue;

            place.setFavorite(favoriteIds.contains(place.getId()));
        }

        return features;
    }

    /**
     * Limits ids to the current stage's domain, which is the same value buildFavoriteRequest
     * writes into each record.
     */
    private Single<List<Integer>> loadFavoriteIds() {

        return favoriteStore.getPlaceIdsByStage(api.getStage().getDomain());
    }

    /**
     * put and delete are used only for their completion; toSingleDefault turns that completion
     * into the new favorite state.
     */
    private Single<Boolean> addFavorite(int placeId) {
        return favoriteStore.put(buildFavoriteRequest(placeId))
                .toSingleDefault(true);
    }

    private Single<Boolean> removeFavorite(int placeId) {
        return favoriteStore.delete(buildFavoriteRequest(placeId))
                .toSingleDefault(false);
    }

    private FavoritePlace buildFavoriteRequest(int placeId) {
        return FavoritePlace.builder().setStage(api.getStage().getDomain())
                .setPlaceId(placeId)
                .build();

    }

    /**
     * If either list is null, events is returned as it is, even when events itself is null.
     */
    private List<Page<Place2>> applyFavorites(List<Page<Place2>> events, List<Integer> favoriteIds) {
        if (!hasInputs(events, favoriteIds)) {
            return events;
        }

        return groupFavorites(events, favoriteIds);
    }

    /**
     * Walks the pages in order, moving favorite places into one shared list and keeping the rest
     * in a rebuilt page that reuses the original info. Pages left with no places are dropped. Only
     * favorite places get their flag set here; other places keep whatever flag they already had.
     * Example: pages A [1,2] and B [3] with favorites {2,3} give [favorites page [2,3], A [1]].
     */
    private List<Page<Place2>> groupFavorites(List<Page<Place2>> pages, List<Integer> favoriteIds) {

        List<Page<Place2>> generalEvents = new ArrayList<>();
        List<Place2> favoriteEvents = new ArrayList<>();

        for (Page<Place2> page : pages) {
            if (page == null) continue;

            List<Place2> events = page.getItems();
            if (null == events) continue;

            List<Place2> evs = new ArrayList<>();
            for (Place2 event : events) {
                if (favoriteIds.contains(event.getId())) {
                    event.setFavorite(true);
                    favoriteEvents.add(event);
                } else {
                    evs.add(event);
                }
            }

            if (!evs.isEmpty()) {
                Page<Place2> pg = new Page.Builder()
                        .withInfo(page.getInfo())
                        .withItems(evs)
                        .build();
                generalEvents.add(pg);
            }
        }

        List<Page<Place2>> result = new ArrayList<>();
        if (!favoriteEvents.isEmpty()) {
            // The favorites page's info reuses PageLinks fields: the string resource
            // R.string.favorites goes in next, and the fixed text "favorites" goes in previous.
            PageLinks links = new PageLinks.Builder()
                    .withNext(resourceManager.getString(R.string.favorites))
                    .withPrevious("favorites")
                    .build();
            Page<Place2> favoritePage = new Page.Builder()
                    .withInfo(links)
                    .withItems(favoriteEvents)
                    .build();
            result.add(favoritePage);
        }

        result.addAll(generalEvents);
        return result;
    }

    private boolean hasInputs(List<Page<Place2>> events, List<Integer> favoriteIds) {
        return null != events && null != favoriteIds;
    }
}
