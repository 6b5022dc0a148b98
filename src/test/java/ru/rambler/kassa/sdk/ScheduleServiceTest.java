/*
 * Robolectric test of ScheduleService with a device location near the cinema «Север». setUp loads
 * the cities, grants location permission, sets a last known network location and checks that the
 * geo service has defined a city. It then builds Retrofit, ApiService and ScheduleService by hand
 * around that detector. The tests read a film's schedule across cinemas and a cinema's schedule
 * narrowed to one film.
 */
package ru.rambler.kassa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import retrofit2.Retrofit;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.api.services.core.ScheduleService;
import ru.rambler.kassa.sdk.api.services.core.ScheduleServiceFactory;
import ru.rambler.kassa.sdk.di.factory.ApiServiceFactory;
import ru.rambler.kassa.sdk.di.factory.RetrofitFactory;
import ru.rambler.kassa.sdk.di.factory.SdkModule;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.vo.EventSessions;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * Schedules of a film and of a cinema from the stand-in server, for a user near the cinema «Север»
 * in Moscow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleServiceTest {

    private StandInSdk standIn;
    private ScheduleService schedules;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standIn = new StandInSdk(app);
        Component sdk = standIn.sdk;
        // The city list is loaded before the location is set and before the detector is asked
        // whether a city is defined.
        sdk.getTicketsHandler().getCities().toBlocking().single();
        // The user lets the app use the location, which is beside the cinema «Север».
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network provider must be enabled, or its last known location would not count.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // Latitude 55.80 and longitude 37.53 are the point beside «Север».
        location.setLatitude(55.80);
        location.setLongitude(37.53);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        CityDetector detector = sdk.getGeoService();
        // This assertion guards the tests: without a defined city the nearest-first order below
        // could not be relied on.
        assertTrue(detector.isCityDefined());

        // The service is assembled from the same factories as the SDK, but with the detector
        // checked above passed in directly.
        SdkModule module = new SdkModule();
        Retrofit retrofit = RetrofitFactory.create(module, sdk::getApiClient, sdk::getOkHttpClient).get();
        ApiService api = ApiServiceFactory.create(module, () -> retrofit).get();
        // Each argument is a supplier, and get() builds the service.
        schedules = ScheduleServiceFactory.create(() -> api, ApiMapper::new, sdk::getBuyTicketApi, () -> detector, sdk::getNetworkState).get();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void movieScheduleListsItsCinemasNearestFirst() {
        List<EventSessions> listing = schedules.getMovieListings(1001, "Москва").toBlocking().single();

        // Film 1001 in Москва is shown at two places, with «Север», the one beside the set
        // location, first.
        assertEquals(2, listing.size());
        assertEquals("Кинотеатр «Север»", listing.get(0).getPlace().getTitle());
        assertEquals("Тихая гавань", listing.get(0).getEvent().getTitle());
        assertEquals(5003, listing.get(0).getSessions().get(0).getSessionId());
        assertEquals(2, listing.get(1).getSessions().size());
    }

    @Test
    public void cinemaScheduleIsNarrowedToTheAskedFilm() {
        // Cinema 10 is asked only for film 1002, so exactly one event comes back.
        List<EventSessions> schedule = schedules.getCinemaEvents(10, "Москва", 1002).toBlocking().single();

        assertEquals(1, schedule.size());
        assertEquals("Дорога к звёздам", schedule.get(0).getEvent().getTitle());
        // That event's first session is 5004.
        assertEquals(5004, schedule.get(0).getSessions().get(0).getSessionId());
    }
}
