/*
 * Delivers a reminder straight to NotificationReceiver with a message and an order key, then reads
 * the posted notification from the shadowed NotificationManager. The notification's content intent
 * is unwrapped to the Intent it saves, which must target TicketReceiverActivity. Building that
 * activity from the Intent must load and show the bought session's film.
 */
package ru.rambler.kassa.sdk.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.kassa.sdk.order.ticket.TicketReceiverActivity;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The session reminder posts a notification whose tap opens the order's ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(app);
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void reminderTapOpensTheOrder() throws Exception {
        // buy returns the order key of the newest ticket on the server, and the receiver gets it
        // as the ticket-id extra.
        String key = standIn.buy(5007, "main-1-4");

        // onReceive is called directly rather than through a broadcast, so it runs to completion
        // on this thread before the manager is queried.
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class)
                .putExtra(NotificationReceiver.messageKey, "Сеанс через час")
                .putExtra(NotificationReceiver.ticketIdKey, key));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects at least one posted notification and takes the first one as the reminder.
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Сеанс через час", shadowOf(reminder).getContentText().toString());
        // getSavedIntent returns the Intent that the PendingIntent wraps, without sending it.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(TicketReceiverActivity.class.getName(), tap.getComponent().getClassName());
        TicketReceiverActivity order = Robolectric.buildActivity(TicketReceiverActivity.class, tap).setup().get();
        // The film name appears only after the order loads over the network, so the test waits for
        // it instead of asserting at once.
        StandInSdk.await(() -> StandInSdk.shows(order, "Летний ветер"));
    }
}
