/*
 * Attaches MoviesFragment2 to a bare AppCompatActivity, with the device placed at fixed
 * coordinates before the SDK starts. The test waits until a film title appears and then checks for
 * the section header.
 */
package ru.rambler.kassa.sdk.screens;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.kassa.ui.StandInSdk;

/**
 * The movies list shows the films running near the user, in sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoviesListTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The location is simulated before the SDK is built and before the fragment is attached.
        StandInSdk.placeDevice(app, 55.76, 37.62);
        standIn = new StandInSdk(app);
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void filmsNearTheUserAreListedBySection() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before await starts
        // polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoviesFragment2()).commitNow();

        StandInSdk.await(() -> StandInSdk.shows(host, "Тихая гавань"));
        // The section title is matched in upper case, which is how the screen shows it.
        assertTrue(StandInSdk.shows(host, "СЕЙЧАС В КИНО"));
    }
}
