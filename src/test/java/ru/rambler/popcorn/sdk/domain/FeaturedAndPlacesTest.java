/*
 * Drives the featured feed, the places list and search through the graph's use cases, using the
 * server's data for the selected city. Each test selects a city, loads with the REMOTE policy and
 * checks the order and content of what comes back. The favourites use case is toggled before
 * loading, and its result is applied to the loaded items with flatMap, so the favourite flags
 * reflect what was just stored.
 */
package ru.rambler.popcorn.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static ru.rambler.popcorn.sdk.di.SdkGraph.await;
import static ru.rambler.popcorn.sdk.di.SdkGraph.core;
import static ru.rambler.popcorn.sdk.di.SdkGraph.useCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;

/**
 * The featured feed, the places list with the user's favourites first, and search, through the
 * app's graph and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedAndPlacesTest {

    @Test
    public void featuredFeedIsBestRatedFirstWithFavouritePlacesFlagged() {
        useCity("Москва");
        FavoritesUseCase favorites = core().getFavoritesUseCase();
        // toggleFavorite answers the new state, so true means place 20 was not a favourite before
        // this call and now is.
        assertTrue(await(favorites.toggleFavorite(20).toObservable()));

        // flatMap runs the loaded items through markFavorites, which sets each place's favourite
        // flag, before await takes the last list.
        List<FeaturedItem> feed = await(core().getFeaturedUseCase().getFeatured(CachePolicy.REMOTE).execute()
                .flatMap(items -> favorites.markFavorites(items).toObservable()));

        List<String> titles = new ArrayList<>();
        for (FeaturedItem item : feed) {
            titles.add(item.getEvent().getTitle());
        }
        // The expected titles are ordered best rated first, as the server rates these four events.
        assertEquals(Arrays.asList("Весенний джаз", "Дорога к звёздам", "Тихая гавань", "Летний ветер"), titles);
        // The first item's place is 20, the one just toggled, so its flag is set, while the second
        // item's place is not a favourite.
        assertEquals(20, feed.get(0).getPlace().getId());
        assertTrue(feed.get(0).getPlace().isFavorite());
        assertFalse(feed.get(1).getPlace().isFavorite());
        // The featured item also carries the event's sessions, not only the event and its place.
        assertFalse(feed.get(0).getSessions().isEmpty());
    }

    @Test
    public void favouritePlacesComeFirstOnTheirOwnPage() {
        useCity("Москва");
        FavoritesUseCase favorites = core().getFavoritesUseCase();
        // Place 11 is turned on, and then 10 is turned on and off, so only 11 stays a favourite.
        await(favorites.toggleFavorite(11).toObservable());
        await(favorites.toggleFavorite(10).toObservable());
        // a second tap removes the favourite again
        assertFalse(await(favorites.toggleFavorite(10).toObservable()));

        // markFavoritesInTabs splits the places list into pages: with one favourite stored, the
        // expected result is a favourites page holding 11, then a page of the rest, here 10.
        List<Page<Place2>> pages = await(core().getQueryUseCase().createParams(CachePolicy.REMOTE).forCategory("cinemas").execute()
                .flatMap(list -> favorites.markFavoritesInTabs(list).toObservable()));

        assertEquals(2, pages.size());
        // The first page's info carries "favorites" as its previous marker, which tells the
        // favourites page apart from the ordinary one.
        assertEquals("favorites", pages.get(0).getInfo().getPrevious());
        assertEquals(Arrays.asList(11), ids(pages.get(0).getItems()));
        assertEquals(Arrays.asList(10), ids(pages.get(1).getItems()));
        assertTrue(pages.get(0).getItems().get(0).isFavorite());
    }

    @Test
    public void searchFindsTheCitysEventsAndPlacesAndPopularOnesBestRatedFirst() {
        useCity("Москва");

        // The query "север" is matched against both the events and the places of the city.
        List<SearchItem> found = await(core().getSearchEventsUseCase().createParams(CachePolicy.REMOTE).withQuery("север").execute());
        List<SearchItem> popular = await(core().getPopularSearchTagsUseCase().fetch(CachePolicy.REMOTE).execute());

        // "Северный маршрут" has no sessions in the city, so only the cinema is found
        assertEquals(1, found.size());
        // The single match is a place, so it is cast to Place2 to read its name.
        assertEquals("Кинотеатр «Север»", ((Place2) found.get(0)).getName());
        // Popular results are events in rating order, the same order the featured feed gives.
        assertEquals("Весенний джаз", ((Event2) popular.get(0)).getTitle());
        assertEquals("Дорога к звёздам", ((Event2) popular.get(1)).getTitle());
        assertEquals("Тихая гавань", ((Event2) popular.get(2)).getTitle());
    }

    /**
     * Collects the place ids in order, so a whole page can be compared with one list.
     */
    private static List<Integer> ids(List<Place2> places) {
        List<Integer> ids = new ArrayList<>();
        for (Place2 place : places) {
            ids.add(place.getId());
        }
        return ids;
    }
}
