package ru.rambler.popcorn.sdk.presentation.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.rambler.kassa.sdk.AppState;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesFragment;

/**
 * Links opened from outside the app, once a city is kept: one to an event reaches the event card
 * loader with its id, the movies link opens the main screen on the movies tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void eventLinkLoadsThatEvent() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kino.example/movie/42"));
        ReceiverActivity first = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        // No city is kept on a first start, so the link restarts the app instead.
        assertTrue(first.isFinishing());
        first.session.saveCity(AppState.CityProvider.getDefaultCity());

        ReceiverActivity receiver = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment loader = receiver.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(loader instanceof ReceiverFragment);
        assertEquals(42L, ((ReceiverFragment) loader).getEventId());
    }

    @Test
    public void moviesLinkOpensTheMoviesTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pioner://kassa/movies"));
        ReceiverActivity first = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        first.session.saveCity(AppState.CityProvider.getDefaultCity());
        // the restart that a start with no city kept makes
        shadowOf(first).getNextStartedActivity();

        ReceiverActivity receiver = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        Intent start = shadowOf(receiver).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MoviesFragment);
    }
}
