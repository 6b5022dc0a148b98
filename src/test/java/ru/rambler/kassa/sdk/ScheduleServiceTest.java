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
import rx.Single;
import ru.rambler.kassa.KassaTestServer;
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
import ru.rambler.kassa.sdk.session.ValidationResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleServiceTest {

    private KassaTestServer server;
    private ScheduleService schedules;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new KassaTestServer();
        Component sdk = server.startSdk(app, sessionId -> Single.just(new ValidationResult(1, true, sessionId)));
        server.answer("GET /v1/cities", "{\"cities\":[{\"id\":1,\"name\":\"Moscow\",\"latitude\":55.75,\"longitude\":37.62},"
                + "{\"id\":2,\"name\":\"Kazan\",\"latitude\":55.79,\"longitude\":49.12}]}");
        sdk.getTicketsHandler().getCities().toBlocking().single();
        // The user lets the app use the location, which is in Moscow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(55.70);
        location.setLongitude(37.60);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        CityDetector detector = sdk.getGeoService();
        assertTrue(detector.isCityDefined());

        SdkModule module = new SdkModule();
        Retrofit retrofit = RetrofitFactory.create(module, sdk::getApiClient, sdk::getOkHttpClient).get();
        ApiService api = ApiServiceFactory.create(module, () -> retrofit).get();
        schedules = ScheduleServiceFactory.create(() -> api, ApiMapper::new, sdk::getBuyTicketApi, () -> detector, sdk::getNetworkState).get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void movieScheduleListsItsCinemasNearTheUser() {
        server.answer("GET /v1/schedules/movie/42", "{\"creation_details\":{\"id\":42,\"title\":\"The Film\"},"
                + "\"schedule\":[{\"place\":{\"id\":7,\"title\":\"Cinema One\"},\"sessions\":["
                + "{\"id\":100,\"title\":\"12:00\",\"subtitle\":\"350\",\"start_time\":1700000000000,\"available\":true},"
                + "{\"id\":101,\"title\":\"18:00\",\"available\":false}]}]}");

        List<EventSessions> listing = schedules.getMovieListings(42, "Moscow").toBlocking().single();

        assertEquals(1, listing.size());
        assertEquals("Cinema One", listing.get(0).getPlace().getTitle());
        assertEquals("The Film", listing.get(0).getEvent().getTitle());
        assertEquals(2, listing.get(0).getSessions().size());
        assertEquals(100, listing.get(0).getSessions().get(0).getSessionId());
        assertTrue(server.query("GET /v1/schedules/movie/42").contains("lat=55.7"));
    }

    @Test
    public void placeScheduleIsNarrowedToTheAskedEvent() {
        server.answer("GET /v1/schedules/concerthall/7", "{\"schedule\":["
                + "{\"event\":{\"id\":9,\"title\":\"Quartet\"},\"place\":{\"id\":7,\"title\":\"Hall\"},\"sessions\":[{\"id\":1}]},"
                + "{\"event\":{\"id\":10,\"title\":\"Choir\"},\"place\":{\"id\":7,\"title\":\"Hall\"},\"sessions\":[{\"id\":2},{\"id\":3}]}]}");

        List<EventSessions> schedule = schedules.getConcertHallEvents(7, "Moscow", 10).toBlocking().single();

        assertEquals(1, schedule.size());
        assertEquals("Choir", schedule.get(0).getEvent().getTitle());
        assertEquals(2, schedule.get(0).getSessions().size());
    }
}
