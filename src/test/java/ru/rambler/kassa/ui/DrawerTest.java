/*
 * Runs SectionsActivity, a minimal BaseDrawerActivity subclass, and checks that setup selects and
 * checks the default item. A tap on the header must start CitiesActivity for a result. The test
 * builds the picker from the recorded intent, waits for the first city, taps it, and then hands
 * RESULT_OK back to the sections activity, because Robolectric does not deliver results by itself.
 * After that, the header's city label must name the city that was picked.
 */
package ru.rambler.kassa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.common.activities.BaseDrawerActivity;
import ru.rambler.kassa.sdk.geo.citypicker.CitiesActivity;

/**
 * The drawer shell opens its default section, and its header opens the city picker and then
 * names the city picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawerTest {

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
    public void headerPicksTheCityOfTheSections() {
        // setup() runs create, start and resume, so the base activity has had its chance to open
        // the default item before the assertions.
        ActivityController<SectionsActivity> controller = Robolectric.buildActivity(SectionsActivity.class).setup();
        SectionsActivity sections = controller.get();
        NavigationView navigation = sections.findViewById(R.id.navigation_view);
        // shown is written only by onItemSelected, so it equals nav_movies only if that method was
        // called for the default item.
        assertEquals(R.id.nav_movies, sections.shown);
        assertTrue(navigation.getMenu().findItem(R.id.nav_movies).isChecked());

        // The first header view's click is what starts the picker for a result.
        navigation.getHeaderView(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(sections).getNextStartedActivityForResult();
        assertEquals(CitiesActivity.class.getName(), request.intent.getComponent().getClassName());
        CitiesActivity picker = Robolectric.buildActivity(CitiesActivity.class, request.intent).setup().get();
        StandInSdk.await(() -> StandInSdk.shows(picker, "Москва"));
        ListView list = picker.findViewById(android.R.id.list);
        // Position 0 is the first row, the city waited for above.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The result carries an empty Intent, so the label checked next cannot come from result
        // extras.
        shadowOf(sections).receiveResult(request.intent, Activity.RESULT_OK, new Intent());

        // The label must show the city the picker stored, since the result delivered no data.
        assertEquals("Москва", ((TextView) navigation.getHeaderView(0).findViewById(R.id.tvCityName)).getText().toString());
    }

    /**
     * A drawer screen as a host app writes one.
     */
    public static class SectionsActivity extends BaseDrawerActivity {
        /**
         * Written by onItemSelected; it stays 0 until a section is chosen.
         */
        int shown;

        /**
         * Records the chosen id instead of switching content, so the test can read which section
         * was opened.
         */
        @Override
        public void onItemSelected(int itemId) {
            shown = itemId;
        }

        /**
         * The id that the test expects the base activity to select on start.
         */
        @Override
        public int getDefaultItemId() {
            return R.id.nav_movies;
        }

        /**
         * Sends every menu tap to onItemSelected and returns true, which makes NavigationView show
         * the item as selected.
         */
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            onItemSelected(item.getItemId());
            return true;
        }
    }
}
