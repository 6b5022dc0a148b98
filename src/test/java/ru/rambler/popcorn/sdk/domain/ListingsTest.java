/*
 * Checks the city list, the tabs, each tab's events, the current and coming movies, the banner and
 * the cache's link to the city. Each test asks the graph for a use case and awaits its execute().
 * Tests that depend on the city call useCity first, which saves that city as the current one. The
 * last test shows that a cached answer is served only while the city it was stored for stays
 * selected.
 */
package ru.rambler.popcorn.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static ru.rambler.popcorn.sdk.di.SdkGraph.await;
import static ru.rambler.popcorn.sdk.di.SdkGraph.awaitAll;
import static ru.rambler.popcorn.sdk.di.SdkGraph.core;
import static ru.rambler.popcorn.sdk.di.SdkGraph.useCity;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.City2;
import ru.rambler.popcorn.sdk.data.model.banner.Banner;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;

/**
 * The listings of the user's city, each loaded through the use case the app's graph hands out,
 * from the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingsTest {

    @Test
    public void cityListMarksTheSavedCity() {
        // Saving Saint Petersburg as current means the city list must flag it and not Moscow.
        useCity("Санкт-Петербург");

        // The cities request is built with no cache policy argument.
        List<City2> cities = await(core().getCitiesUseCase().request().execute());

        List<String> names = new ArrayList<>();
        List<String> current = new ArrayList<>();
        for (City2 city : cities) {
            names.add(city.getName());
            if (city.isCurrent()) {
                current.add(city.getName());
            }
        }
        // containsAll checks only that both cities are present, not their order or count.
        assertTrue(names.containsAll(Arrays.asList("Москва", "Санкт-Петербург")));
        // Exactly one city is flagged current, and it is the one saved above.
        assertEquals(Arrays.asList("Санкт-Петербург"), current);
    }

    @Test
    public void tabsAreTheKindsOfEventsTheCityHas() {
        useCity("Москва");

        // The tab titles come back in order: films and then concerts, the kinds of events the city
        // has.
        List<Category> tabs = await(core().getTabsUseCase().getTabs(CachePolicy.REMOTE).execute());

        assertEquals(Arrays.asList("Кино", "Концерты"), titles(tabs));
    }

    @Test
    public void eventsOfATabAreThoseOfItsKind() {
        useCity("Москва");

        // cacheKey "concerts" selects that tab's events, and the first page holds the city's one
        // concert.
        List<ItemResponse<Event2>> pages = await(core().getDualSourceListUseCase()
                .createRequest(CachePolicy.REMOTE).cacheKey("concerts").execute());

        assertEquals(1, pages.get(0).getItems().size());
        assertEquals("Весенний джаз", pages.get(0).getItems().get(0).getTitle());
        assertEquals(Event2.EventType.CONCERT, pages.get(0).getItems().get(0).getType());
    }

    @Test
    public void moviesNowAreTheCitysReleasedFilmsAndSoonTheComingOnes() {
        useCity("Санкт-Петербург");

        // The now answer is expected to have two pages, the released films and then the coming
        // one; soon lists only the coming film.
        List<ItemResponse<Event2>> now = await(core().getNowMoviesRequest().newRequest(CachePolicy.REMOTE).execute());
        List<ItemResponse<Event2>> soon = await(core().getSoonMoviesRequest().newRequest(CachePolicy.REMOTE).execute());

        // Both released films are listed in the order the server returns them.
        assertEquals(Arrays.asList("Дорога к звёздам", "Летний ветер"), eventTitles(now.get(0).getItems()));
        assertEquals(Arrays.asList("Северный маршрут"), eventTitles(now.get(1).getItems()));
        Event2 coming = soon.get(0).getItems().get(0);
        assertEquals("Северный маршрут", coming.getTitle());
        // The server's days are in UTC+3, so today is taken in that zone; the JVM's own zone could
        // give another date near midnight and break the 10-day count.
        LocalDate today = LocalDate.now(DateTimeZone.forOffsetHours(3));
        // The coming film's premiere is expected ten days after today in the city's zone.
        assertEquals(10, Days.daysBetween(today, coming.getPremiereDate().toLocalDate()).getDays());
    }

    @Test
    public void bannerIsTheServersMainBanner() {
        // The banner is loaded without selecting a city first.
        Banner banner = await(core().getBannerUseCase().getBanner().execute());

        assertEquals("https://example.org/spring", banner.getUrl());
        assertEquals("https://example.org/spring.png", banner.getImageUrl());
    }

    @Test
    public void cachedListIsServedUntilTheCityChanges() {
        useCity("Москва");
        // The REMOTE load fills the cache for Moscow, which the CACHE load below then serves.
        await(core().getTabsUseCase().getTabs(CachePolicy.REMOTE).execute());

        assertFalse(await(core().getTabsUseCase().getTabs(CachePolicy.CACHE).execute()).isEmpty());
        useCity("Санкт-Петербург");
        // awaitAll is used because, after the city changes, the CACHE load is expected to complete
        // with no value, and await would fail on that.
        assertTrue(awaitAll(core().getTabsUseCase().getTabs(CachePolicy.CACHE).execute()).isEmpty());
    }

    /**
     * Maps tabs to their titles in order, so the whole tab list can be checked with one
     * assertEquals.
     */
    private static List<String> titles(List<Category> tabs) {
        List<String> titles = new ArrayList<>();
        for (Category tab : tabs) {
            titles.add(tab.getTitle());
        }
        return titles;
    }

    /**
     * Maps events to their titles in order, so each page can be checked with one assertEquals.
     */
    private static List<String> eventTitles(List<Event2> events) {
        List<String> titles = new ArrayList<>();
        for (Event2 event : events) {
            titles.add(event.getTitle());
        }
        return titles;
    }
}
