/*
 * StandInSdk backs BuyTicketSdk with a buy flow, and buy returns the slug of the new ticket. The
 * test declines the reminder the tickets tab offers, reopens the tab, picks add to calendar and
 * confirms the dialog. It then expects a calendar insert intent with the film's title and cinema,
 * and an alarm aimed at SessionNotificationReceiver carrying that slug. Each openTickets call
 * builds a new activity holding a TicketsFragment and waits until the film's title is shown.
 */
package ru.rambler.buyticket.data.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.core.BuyTicketSdk;
import ru.rambler.buyticket.data.SessionNotificationReceiver;
import ru.rambler.buyticket.presentation.screens.tickets.TicketsFragment;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * Adding a ticket's session to the calendar also sets its reminder, even when the reminder that the
 * tab offered was declined.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        // Created before initialize, which takes its buy flow.
        standIn = new StandInSdk(app);
        BuyTicketSdk.initialize(app, standIn.sdk.getBuyTicketFlow(), new Configuration.Builder().build());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void addingToTheCalendarSetsTheTicketsReminder() throws Exception {
        String slug = standIn.buy(5002, "main-2-2");
        // The reminder that the tab offers for the new ticket is declined; opened again, the tab
        // has the ticket's menu.
        openTickets().findViewById(R.id.ticket_notif_btn_discard).performClick();
        // The tab opened after the decline is the one whose menu is used.
        AppCompatActivity host = openTickets();

        // The positive button of the dialog that add to calendar opens leads on to the calendar
        // intent and the reminder.
        host.findViewById(R.id.ticket_menu_add_to_calendar_text_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the click run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The calendar is started from the host, so the host's shadow records the intent.
        Intent calendar = shadowOf(host).getNextStartedActivity();
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("Тихая гавань", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Кинотеатр «Рассвет»", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm appears asynchronously, so the test waits for it instead of reading at once.
        StandInSdk.await(() -> alarms.peekNextScheduledAlarm() != null);
        // Unwraps the alarm's PendingIntent through its shadow to read the intent it will deliver.
        Intent reminder = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SessionNotificationReceiver.class.getName(), reminder.getComponent().getClassName());
        assertEquals(slug, reminder.getStringExtra("key_event_id"));
    }

    /**
     * setup() takes the activity through to resumed, and commitNow attaches the fragment at once.
     * The wait then covers the fragment's load of the ticket.
     */
    private static AppCompatActivity openTickets() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TicketsFragment()).commitNow();
        StandInSdk.await(() -> StandInSdk.shows(host, "Тихая гавань"));
        return host;
    }
}
