/*
 * Types a query into SearchActivity's action-bar search field and waits until the found place and
 * its address appear. setUp places the device first and then starts the SDK on a new local server;
 * tearDown stops that server.
 */
package ru.rambler.kassa.sdk.global_search;

import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The search screen finds the places and films of the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        StandInSdk.placeDevice(RuntimeEnvironment.getApplication(), 55.76, 37.62);
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void typedQueryFindsThePlace() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        // The theme is set before setup() so that onCreate inflates the toolbar with the SDK's
        // screen theme.
        controller.get().setTheme(R.style.KassaScreenTheme);
        SearchActivity search = controller.setup().get();

        // search waits for the toolbar's menu item, expands it and sets the query without
        // submitting it, so the results come from typing alone.
        StandInSdk.search(search, R.id.menu_search, "Рассвет");

        StandInSdk.await(() -> StandInSdk.shows(search, "Кинотеатр «Рассвет»"));
        // The address is checked only after the await on the name, because both arrive in the same
        // result.
        assertTrue(StandInSdk.shows(search, "ул. Лесная, 5"));
    }
}
