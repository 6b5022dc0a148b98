/*
 * Robolectric test of BuyTicketDebugActivity's stage list. setUp stores PROD as the stage and
 * initializes BuyTicketSdk. The test clicks the LOCAL row, and the process exit that follows is
 * turned into a SecurityException by a temporary SecurityManager. A Component started afterwards
 * must read LOCAL as its stage and fetch two cities.
 */
package ru.rambler.kassa.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Permission;

import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.core.BuyTicketSdk;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The debug screen lists the stages; the one chosen is where the app's requests go once it has
 * restarted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StageSwitchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(app);
        // commit writes synchronously, so PROD is stored before any component reads it, and the
        // test always starts from a stage other than LOCAL.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_stage", DebugFlags.Stage.PROD.name()).commit();
        // The flow comes from a fresh StandInSdk.start component, not from standIn.sdk.
        BuyTicketSdk.initialize(app, StandInSdk.start(app).getBuyTicketFlow(), new Configuration.Builder().build());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void chosenStageTakesTheRequestsAfterTheRestart() {
        BuyTicketDebugActivity debug = Robolectric.buildActivity(BuyTicketDebugActivity.class).setup().get();
        StandInSdk.await(() -> StandInSdk.shows(debug, "LOCAL"));
        assertTrue(StandInSdk.shows(debug, "PROD") && StandInSdk.shows(debug, "TEST"));
        // find returns the view showing the text LOCAL, and its parent is clicked, since the
        // parent row is what takes the click.
        View local = StandInSdk.find(debug.getWindow().getDecorView(), "LOCAL");

        SecurityManager system = System.getSecurityManager();
        // Without NoExit, the exit called on restart would end the JVM running the tests.
        System.setSecurityManager(new NoExit());
        try {
            ((View) local.getParent()).performClick();
        } catch (SecurityException restart) {
            // the screen restarts the process here
        } finally {
            // The previous manager is restored even if the click throws something other than
            // SecurityException.
            System.setSecurityManager(system);
        }

        // A new component stands for the app after restart and reads the stage stored by the
        // click.
        Component restarted = StandInSdk.start(app);
        assertEquals(DebugFlags.Stage.LOCAL, restarted.getApiClient().getStage());
        // first() takes the first emission of the city list, which must hold two cities on the
        // LOCAL stage.
        assertEquals(2, restarted.getTicketsHandler().getCities().toBlocking().first().size());
    }

    /**
     * checkPermission allows everything, so only checkExit refuses, and restoring the old manager
     * is still allowed.
     */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // The message keeps the exit status.
            throw new SecurityException("exit " + status);
        }
    }
}
