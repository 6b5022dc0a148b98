/*
 * Drives the city picker and the movies list's location spinner, each test against a new local
 * server. The first test waits for the picker's list to show a city, taps the second row, then
 * compares the SDK's geo latitude with the latitude that v1/cities gives at the same index. The
 * second test attaches the movies fragment to a bare activity without placing the device and
 * counts the spinner's entries.
 */
package ru.rambler.kassa.sdk.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.geo.citypicker.CitiesActivity;
import ru.rambler.kassa.sdk.screens.MoviesFragment2;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The city picker lists the server's cities; the one picked becomes the user's city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPickerTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void pickedCityBecomesTheUsersCity() throws Exception {
        CitiesActivity picker = Robolectric.buildActivity(CitiesActivity.class,
                CitiesActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The list fills from a network call on another thread, so await idles the main looper
        // every 20 ms, for up to 15 s, until that city's text is shown.
        StandInSdk.await(() -> StandInSdk.shows(picker, "Санкт-Петербург"));
        ListView list = picker.findViewById(android.R.id.list);

        // The row, the position and the id are all 1, so the tap picks the second city in the
        // server's order.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The expected latitude is read from the same server at index 1, so the check follows
        // whatever city data is served; 1e-6 allows for double rounding.
        double latitude = standIn.call("GET", "v1/cities", null).getAsJsonArray("cities").get(1)
                .getAsJsonObject().get("latitude").getAsDouble();
        assertEquals(latitude, standIn.sdk.getGeoService().getLatLng().latitude, 1e-6);
    }

    @Test
    public void listScreenOnFirstUseShowsTheLocationListWithOnlyTheCurrentCity() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoviesFragment2()).commitNow();

        Spinner locations = host.findViewById(R.id.spinner_location);
        // No placeDevice call is made here, so the app has no location permission, and the spinner
        // is expected to hold exactly one entry.
        assertEquals(1, locations.getAdapter().getCount());
    }
}
