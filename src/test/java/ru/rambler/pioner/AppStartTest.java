/*
 * Checks the real start path: the Application must be a PionerApp and the launch intent must name
 * MainActivity. After setup the splash fragment is present and the bottom bar has one tab per key.
 * passSplash then runs the splash until it is removed. After that, tabs are chosen from last to
 * first, and each one must leave its fragment added under its key as the tag.
 */
package ru.rambler.pioner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.location.SplashFragment;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;

/**
 * The program's start: PionerApp from the manifest, then the launcher activity with the splash and
 * the configured bottom tabs, each tab opened through the screen factory.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The key at index i is the fragment tag that the tab at position i adds, and position 2 must
     * carry the cinemas title.
     */
    private static final String[] KEYS = {"featured", "movies", "cinemas", "tickets", "more"};

    @Test
    public void launcherShowsSplashAndOpensEveryTab() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PionerApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.splash) instanceof SplashFragment);

        BottomBar bar = activity.findViewById(R.id.bottom_bar);
        assertEquals(KEYS.length, bar.getTabCount());
        assertEquals(app.getString(R.string.cinemas), bar.getTabAtPosition(2).getTitle());

        // The tabs are chosen only after this returns and the next line confirms the splash is
        // gone.
        TestPionerApp.passSplash(activity);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.splash));
        for (int i = KEYS.length - 1; i >= 0; i--) {
            bar.selectTabAtPosition(i);
            ShadowLooper.idleMainLooper();
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(KEYS[i]);
            assertNotNull(KEYS[i], tab);
            // A tab counts as opened only if its fragment is added and not detached; the key is
            // used as the failure message.
            assertTrue(KEYS[i], tab.isAdded() && !tab.isDetached());
        }
    }
}
