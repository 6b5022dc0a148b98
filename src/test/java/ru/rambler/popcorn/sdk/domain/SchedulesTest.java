/*
 * Loads an event's schedule across places and a place's schedule across events for tomorrow,
 * through the graph's use cases. The date tomorrow is formatted as dd.MM.yyyy and passed as the
 * router value. The event test applies the stored favourites, then checks place order, favourite
 * flags, the first session and grouping by day. The place test checks event order and each event's
 * first session time.
 */
package ru.rambler.popcorn.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static ru.rambler.popcorn.sdk.di.SdkGraph.await;
import static ru.rambler.popcorn.sdk.di.SdkGraph.core;
import static ru.rambler.popcorn.sdk.di.SdkGraph.useCity;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;

/**
 * The sessions that the event and place cards list, through the app's graph and the stand-in
 * server: an event's sessions per place, a place's sessions per event.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {

    // the server's days are those of the city, three hours east of UTC
    private final String tomorrow = LocalDate.now(DateTimeZone.forOffsetHours(3)).plusDays(1).toString("dd.MM.yyyy");

    @Test
    public void eventScheduleListsItsPlacesNearestFirstWithFavouritesFlagged() {
        useCity("Москва");
        FavoritesUseCase favorites = core().getFavoritesUseCase();
        // Place 11 is marked as a favourite, and the second place listed below is expected to
        // carry the flag.
        await(favorites.toggleFavorite(11).toObservable());

        // The count and the day are set on the request builder before execute(), and
        // applyFavorites then flags places from the stored favourites.
        List<FeaturedItem> places = await(core().getMovieSchedulesUseCase().request(CachePolicy.REMOTE)
                .withPlacesCount(1001).withRouter(tomorrow).execute()
                .flatMap(favorites::applyFavorites));

        // Two places are expected, the nearest first: Рассвет before Север.
        assertEquals(2, places.size());
        assertEquals("Кинотеатр «Рассвет»", places.get(0).getPlace().getName());
        assertFalse(places.get(0).getPlace().isFavorite());
        assertEquals("Кинотеатр «Север»", places.get(1).getPlace().getName());
        assertTrue(places.get(1).getPlace().isFavorite());
        Session session = places.get(0).getSessions().get(0);
        // The first place's first session is at noon tomorrow.
        assertEquals("12:00", session.getTime());
        // A session tomorrow lies in the future, so it is expected to be available.
        assertFalse(session.isUnavailable());
        // getSessionsByDay groups sessions by day, so one key holding two sessions means both of
        // this place's sessions fall on the one day.
        Map<String, List<Session>> days = places.get(0).getSessionsByDay();
        assertEquals(1, days.size());
        assertEquals(2, days.values().iterator().next().size());
    }

    @Test
    public void placeScheduleListsEachEventWithItsSessions() {
        useCity("Москва");

        // Place 10 and the same day are asked for, and asObservable yields the events with their
        // sessions at that place.
        List<FeaturedItem> events = await(core().getCinemaSessionSource().request(CachePolicy.REMOTE)
                .placeId(10).router(tomorrow).asObservable());

        assertEquals(2, events.size());
        // the server lists the events by their first session
        assertEquals("Тихая гавань", events.get(0).getEvent().getTitle());
        // 12:00 for the first event and 16:00 for the second bear out the ordering by first
        // session.
        assertEquals("12:00", events.get(0).getSessions().get(0).getTime());
        assertEquals("Дорога к звёздам", events.get(1).getEvent().getTitle());
        assertEquals("16:00", events.get(1).getSessions().get(0).getTime());
    }
}
