/*
 * Exercises the response cache and the favourite places store against one SQLite database opened
 * through StorIO. setUp builds a fresh database helper for each test and shares its StorIO
 * instance between the cache repository, which serialises values with Gson, and the favourites
 * store. The cache tests save and then load by string key, sometimes with a lifetime in
 * milliseconds. The favourites tests put, delete and query rows keyed by stage and place id.
 */
package ru.rambler.popcorn.sdk.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import ru.rambler.popcorn.sdk.data.storage.FavoritePlace;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.support.JsonMapperFactory;

/**
 * The response cache and the favourites in popcorn.db, joined through StorIO as the SDK graph
 * joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCacheTest {

    private CacheGateway cache;
    private FavoritePlaceStore favorites;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both stores receive this same StorIO instance through suppliers, so they read and write
        // one database.
        com.pushtorefresh.storio.sqlite.StorIOSQLite storIO = DatabaseHelper2.createStorIO(new DatabaseHelper2(app));
        cache = new CacheRepository(CacheItemStoreFactory.create(() -> storIO).get(), JsonMapperFactory.create(Gson::new).get());
        favorites = FavoritePlaceStoreFactory.create(() -> storIO).get();
    }

    @Test
    public void savedAnswersAreReadBackUnderTheirKeys() {
        // save returns an Observable, and blocking on single() makes sure the row is written
        // before the loads below run.
        cache.save("D/movies_now1", Arrays.asList("Film A", "Film B")).toBlocking().single();
        cache.save("D/featured1", Arrays.asList("Show")).toBlocking().single();

        // The third argument is a lifetime in milliseconds: 3600000 is one hour, far beyond the
        // test's run, so the entry is still fresh; the overload without it, used next, also finds
        // an entry saved moments before.
        List<?> movies = cache.load("D/movies_now1", List.class, 3600000L).toBlocking().single();
        List<?> featured = cache.load("D/featured1", List.class).toBlocking().single();
        // Gson reads the stored JSON back into a List, and equality with the saved lists shows
        // that the round trip keeps both values and order.
        assertEquals(Arrays.asList("Film A", "Film B"), movies);
        assertEquals(Arrays.asList("Show"), featured);
    }

    @Test
    public void answersOlderThanTheirLifetimeAreNotRead() throws Exception {
        cache.save("D/featured1", Arrays.asList("Show")).toBlocking().single();
        // Sleeping 20 ms makes the entry older than the 10 ms lifetime passed below, so that load
        // must complete empty instead of returning the stale list.
        Thread.sleep(20);

        assertTrue(cache.load("D/featured1", List.class, 10L).isEmpty().toBlocking().single());
        // An unknown key also completes without a value rather than with an error.
        assertTrue(cache.load("D/unknown", List.class).isEmpty().toBlocking().single());
    }

    @Test
    public void favouritesAreKeptPerStage() {
        // await() blocks until each write finishes, so the queries below see all four changes.
        favorites.put(FavoritePlace.builder().setStage("https://a/").setPlaceId(7).build()).await();
        favorites.put(FavoritePlace.builder().setStage("https://a/").setPlaceId(9).build()).await();
        favorites.put(FavoritePlace.builder().setStage("https://b/").setPlaceId(3).build()).await();
        // The delete matches on both stage and place id, so only place 9 of stage a goes; place 7
        // of a and place 3 of b stay.
        favorites.delete(FavoritePlace.builder().setStage("https://a/").setPlaceId(9).build()).await();

        // Only 7 remains for stage a, and the b place is not listed here, which shows the query
        // filters by stage.
        assertEquals(Arrays.asList(7), favorites.getPlaceIdsByStage("https://a/").toBlocking().value());
        assertTrue(favorites.contains(FavoritePlace.builder().setStage("https://b/").setPlaceId(3).build()).toBlocking().value());
        // Place 7 exists only under stage a, so contains for stage b must be false: a match needs
        // both fields.
        assertEquals(false, favorites.contains(FavoritePlace.builder().setStage("https://b/").setPlaceId(7).build()).toBlocking().value());
    }
}
