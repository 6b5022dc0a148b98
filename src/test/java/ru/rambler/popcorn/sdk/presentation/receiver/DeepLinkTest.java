package ru.rambler.popcorn.sdk.presentation.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * A link to an event, opened from outside the app, reaches the event card loader with its id once
 * a city is kept.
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
}
