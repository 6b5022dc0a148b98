/*
 * Tests TicketsFragment, hosted in a plain AppCompatActivity, against a fresh StandInSdk for each
 * test. Each test buys a seat with standIn.buy, then declineReminder opens the tab, waits for the
 * film title and dismisses the reminder. From there, one test taps the poster and waits for
 * HtmlTicketFragment. Another also drags that ticket's bottom sheet down and expects the fragment
 * to be gone. The third reopens the tab on the bought ticket, gives two stars and expects a
 * follow-up dialog with the low-rating text.
 */
package ru.rambler.buyticket.presentation.screens.tickets;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.core.BuyTicketSdk;
import ru.rambler.buyticket.data.DataStore;
import ru.rambler.buyticket.presentation.screens.tickets.full.HtmlTicketFragment;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The tickets tab after a purchase: the carousel of the device's tickets, the HTML ticket behind a
 * poster, and the rating prompt when the tab opens on a ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyTicketsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(app);
        BuyTicketSdk.initialize(app, standIn.sdk.getBuyTicketFlow(), new Configuration.Builder().build());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void boughtTicketIsListedAndItsPosterOpensTheHtmlTicket() throws Exception {
        // The ticket is bought before the tab opens, since declineReminder waits for its film
        // title to show.
        standIn.buy(5001, "main-1-1");
        AppCompatActivity host = declineReminder();

        host.findViewById(R.id.poster_image_rounded_image_view).performClick();

        // The full ticket is expected under the tag HtmlTicketFragment once the poster tap is
        // handled.
        StandInSdk.await(() -> host.getSupportFragmentManager().findFragmentByTag("HtmlTicketFragment") instanceof HtmlTicketFragment);
    }

    @Test
    public void swipingDownATicketThatIsStillLoadingClosesIt() throws Exception {
        standIn.buy(5001, "main-1-3");
        AppCompatActivity host = declineReminder();
        host.findViewById(R.id.poster_image_rounded_image_view).performClick();
        StandInSdk.await(() -> host.getSupportFragmentManager().findFragmentByTag("HtmlTicketFragment") instanceof HtmlTicketFragment);
        // A second of main-looper time lets the bottom sheet dialog show and settle before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HtmlTicketFragment ticket = (HtmlTicketFragment) host.getSupportFragmentManager().findFragmentByTag("HtmlTicketFragment");
        // Touches go to the parent of material's design_bottom_sheet, so that the sheet's
        // container receives the drag.
        View sheet = ticket.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        View parent = (View) sheet.getParent();

        // A drag from y 50 down to 450 in ten moves of 40 pixels over 110 ms, all at x 100. Every
        // event shares the same down time, so together they form one gesture.
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int step = 1; step <= 10; step++) {
            parent.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 100, 50 + step * 40, 0));
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 100, 450, 0));
        // Another second lets the sheet finish hiding and the dialog dismiss, after which the tag
        // no longer resolves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(host.getSupportFragmentManager().findFragmentByTag("HtmlTicketFragment"));
    }

    @Test
    public void openingOnATicketAsksForARatingAndALowOneAsksWhy() throws Exception {
        String slug = standIn.buy(5001, "main-1-2");
        declineReminder();
        // The stored last-shown time is set two days back before the tab is reopened on the
        // ticket.
        new DataStore(app).putLong("RATE_STARS_DIALOG_LAST_SHOW_TIME", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        TicketsFragment tickets = new TicketsFragment();
        // The bought ticket's slug goes into the fragment's arguments so that the tab opens on
        // that ticket.
        tickets.getArguments().putString(TicketsFragment.SELECTED_TICKET_KEY, slug);

        show(tickets);
        StandInSdk.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog rating = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(2);
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        StandInSdk.await(() -> ShadowDialog.getLatestDialog() != rating);
        // StandInSdk.find searches the new dialog's views for the low-rating text, and a non-null
        // result means the text is shown.
        assertTrue(StandInSdk.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.rate_stars_dialog_bad_star)) != null);
    }

    /**
     * Opens the tab on the new ticket and declines the reminder that it offers first.
     */
    private static AppCompatActivity declineReminder() {
        AppCompatActivity host = show(new TicketsFragment());
        // The title is awaited before the discard button is tapped, so the reminder is on screen
        // when it is dismissed.
        StandInSdk.await(() -> StandInSdk.shows(host, "Тихая гавань"));
        host.findViewById(R.id.ticket_notif_btn_discard).performClick();
        return host;
    }

    private static AppCompatActivity show(TicketsFragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
