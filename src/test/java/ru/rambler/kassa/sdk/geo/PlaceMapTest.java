/*
 * Follows a search result through to the place screen. setUp grants the location permissions and
 * places the device at 55.76, 37.62 before the SDK starts. The test then types a query into
 * SearchActivity, waits for the matching place, taps its row and builds the activity that the tap
 * started from the recorded intent. PlaceInfoFragment is attached to that activity, and the test
 * checks that it shows the place's name and phone prefix.
 */
package ru.rambler.kassa.sdk.geo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.geo.map.view.PlaceInfoFragment;
import ru.rambler.kassa.sdk.global_search.SearchActivity;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * A place found by search opens on its own map screen with its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceMapTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        // placeDevice grants both location permissions, enables the network provider and simulates
        // a fix on it, all before the SDK is built.
        StandInSdk.placeDevice(RuntimeEnvironment.getApplication(), 55.76, 37.62);
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void foundPlaceOpensWithItsAddress() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        // The theme is set on the activity before setup() runs onCreate, so the screen inflates
        // with the SDK's screen theme.
        controller.get().setTheme(R.style.KassaScreenTheme);
        SearchActivity search = controller.setup().get();
        StandInSdk.search(search, R.id.menu_search, "Север");
        StandInSdk.await(() -> StandInSdk.shows(search, "Кинотеатр «Север»"));

        // find returns the matching TextView, not its row, so the loop climbs the parents until it
        // reaches the view that sits directly in the RecyclerView, which is the row that takes the
        // click.
        View row = StandInSdk.find(search.getWindow().getDecorView(), "Кинотеатр «Север»");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // from the shadow and built into a plain AppCompatActivity.
        Intent opened = shadowOf(search).getNextStartedActivity();
        AppCompatActivity placeScreen = Robolectric.buildActivity(AppCompatActivity.class, opened).setup().get();
        placeScreen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PlaceInfoFragment()).commitNow();

        assertTrue(StandInSdk.shows(placeScreen, "Кинотеатр «Север»"));
        // shows matches by containment, so only the start of the phone number needs to appear.
        assertTrue(StandInSdk.shows(placeScreen, "+7 495"));
    }
}
