/*
 * Opens links through the receiver activity under Robolectric and follows the activities each one
 * starts. The event and movies tests start once with no city kept, which makes the activity
 * finish; they then save the default city through that activity's session and build a new receiver
 * for the same link. The QR test asks the package manager which activity handles the link,
 * delivers the intent it starts to a main screen that is already running, and follows on to the
 * add-ticket screen. That screen's add button is expected to show an error toast for an order
 * number the server does not have.
 */
package ru.rambler.popcorn.sdk.presentation.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivity;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.ui.StandInSdk;
import ru.rambler.pioner.TestPionerApp;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesFragment;

/**
 * Links opened from outside the app: an event's reaches the event card loader with its id once a
 * city is kept, the movies link opens the main screen on the movies tab, a QR ticket's the screen
 * that adds the ticket by its order number.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void eventLinkLoadsThatEvent() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kino.example/movie/42"));
        // setup() runs create, start and resume, so the link has been handled before get()
        // returns.
        ReceiverActivity first = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        // No city is kept on a first start, so the link restarts the app instead.
        assertTrue(first.isFinishing());
        // Saving the city through the first activity's session makes it kept for the second start
        // below.
        first.session.saveCity(AppState.CityProvider.getDefaultCity());

        ReceiverActivity receiver = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        // Idling the main looper lets the pending fragment transaction commit, so the container
        // holds the loader.
        ShadowLooper.idleMainLooper();

        Fragment loader = receiver.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(loader instanceof ReceiverFragment);
        // 42 is the last path segment of the link, read as a long event id.
        assertEquals(42L, ((ReceiverFragment) loader).getEventId());
    }

    @Test
    public void moviesLinkOpensTheMoviesTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pioner://kassa/movies"));
        ReceiverActivity first = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        // The city is saved before the second receiver is built, so that start takes the path for
        // a kept city.
        first.session.saveCity(AppState.CityProvider.getDefaultCity());
        // the restart that a start with no city kept makes
        shadowOf(first).getNextStartedActivity();

        ReceiverActivity receiver = Robolectric.buildActivity(ReceiverActivity.class, link).setup().get();
        // The second receiver is expected to start the main screen, and its intent carries the
        // movies target into the MainActivity built next.
        Intent start = shadowOf(receiver).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        // After the looper idles, the main screen's container is expected to hold the movies tab.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MoviesFragment);
    }

    @Test
    public void qrTicketLinkOpensTheAddTicketScreenWithItsOrderNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // passSplash takes the main screen past its splash before the link's intent is delivered.
        TestPionerApp.passSplash(main.get());
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pioner://qr/ticket?orderNum=404404&currentEmail=anna@example.com&newEmail=anna@example.com"))
                .addCategory(Intent.CATEGORY_BROWSABLE);

        // MATCH_DEFAULT_ONLY with the browsable category checks that the manifest declares exactly
        // one handler for this link.
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(1, targets.size());
        // The handler is loaded by its declared name, so the test follows whichever activity the
        // manifest names.
        Class<? extends Activity> target = Class.forName(targets.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity receiver = Robolectric.buildActivity(target, link).setup().get();
        // newIntent delivers the receiver's started intent to the running main screen instead of
        // building another one.
        main.newIntent(shadowOf(receiver).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        // The tickets tab fragment is expected to be added before the add-ticket screen is started
        // from it.
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("tickets").isAdded());
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddBonusTicketActivity.class.getName(), started.getComponent().getClassName());
        AddBonusTicketActivity screen = Robolectric.buildActivity(AddBonusTicketActivity.class, started).setup().get();
        // The orderNum parameter of the link is expected to be prefilled in the ticket field.
        assertEquals("404404", ((EditText) screen.findViewById(ru.rambler.buyticket.R.id.ticketIdEditText)).getText().toString());

        // Clearing earlier toasts makes the wait below end only on a toast raised by this click.
        ShadowToast.reset();
        screen.findViewById(ru.rambler.buyticket.R.id.btnAddBonusTicket).performClick();
        // The add request answers asynchronously, so await polls until a toast appears.
        StandInSdk.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Нет заказа с таким номером и e-mail", ShadowToast.getTextOfLatestToast());
    }
}
