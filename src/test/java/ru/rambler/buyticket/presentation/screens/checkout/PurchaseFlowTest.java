/*
 * Drives the app from its launcher screen through to checkout and payment. Each test starts with
 * checkout(), which passes the splash, taps the film's first session, takes seats main-2-3 and
 * main-2-4, and skips the snack bar to reach CheckoutFragment. checkout() also stores the main
 * screen in main, which the reminder test needs later. Rows are found by adapter view type: 5 is
 * the e-mail field, 3 the price row and 12 a button row. Screens started for a result are built by
 * hand, and their results are passed back through deliver. Waiting relies on await polling until
 * the state it checks appears.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.digits;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.firstRow;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.layout;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.orderIsOpen;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.pay;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.payTitle;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.rowText;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.screen;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.sessionButton;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.startOrder;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.takeSeats;
import static ru.rambler.kassa.ui.StandInSdk.await;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.roughike.bottombar.BottomBar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.SessionNotificationReceiver;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardActivity;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainFragment;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeActivity;
import ru.rambler.kassa.ui.StandInSdk;
import ru.rambler.pioner.TestPionerApp;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;

/**
 * Checkout and payment as a buyer goes through them from the app's start: a film's session on the
 * featured tab, two seats at 350 each chosen on the map, the order made on the stand-in server, and
 * the checkout screen takes it from there. A paid purchase goes on to the tickets tab and the
 * session's reminder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class PurchaseFlowTest {

    /** The main screen that the last checkout() started from. */
    private MainActivity main;

    @Test
    public void checkoutListsTheSeatsWithTheTotal() {
        // The two seats at 350 each make 700.
        OrderActivity activity = checkout();

        assertTrue(rowText(activity, R.id.ticket_title_text_view).contains("Ряд 2, место 3"));
        // digits strips the currency and spaces from the button title, so "700 ₽" gives "700".
        // startsWith lets any further digits in the title pass.
        assertTrue(digits(payTitle(activity)).startsWith("700"));
    }

    @Test
    public void aMissingOrMalformedEmailIsRefused() {
        OrderActivity activity = checkout();
        EditText email = firstRow(activity, 5).findViewById(R.id.edit_text);
        email.setText("");
        activity.findViewById(R.id.pay_floating_text_button).performClick();
        // The text of the first snackbar, shown for an empty address, is kept so it can be
        // compared with the second one.
        String empty = snackbar(activity);

        email.setText("buyer@");
        activity.findViewById(R.id.pay_floating_text_button).performClick();

        assertNotNull(empty);
        // Both attempts are refused, but a malformed address must produce a different message than
        // an empty one.
        assertFalse(empty.equals(snackbar(activity)));
        // No started activity means the payment screen never opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPromoCodeFromTheDataFileLowersTheTotalAndAnUnknownOneIsRefused() {
        OrderActivity activity = checkout();
        ShadowActivity.IntentForResult request = openRow(activity, R.string.checkout_enter_promocode, PromocodeActivity.class);
        PromocodeActivity promo = Robolectric.buildActivity(PromocodeActivity.class, request.intent).setup().get();

        enter(promo, "NOPE");
        // An unknown code leaves the promo screen open and shows the error text.
        await(() -> promo.findViewById(R.id.text_error).getVisibility() == View.VISIBLE);
        assertEquals("Промокод не найден", ((TextView) promo.findViewById(R.id.text_error)).getText().toString());
        enter(promo, "KINO10");
        // An accepted code finishes the promo screen, and its result is then passed back to the
        // checkout.
        await(promo::isFinishing);
        deliver(activity, request, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());

        // The total drops from 700 to 630, which is 70 less.
        assertTrue(digits(payTitle(activity)).startsWith("630"));
        // The price row counts the service fee, none here, apart from the promo code's discount.
        assertEquals("Включая сервисный сбор 0 ₽", ((TextView) firstRow(activity, 3).findViewById(R.id.fee_text_view)).getText().toString());
        payingWithoutAnEmailMarksItsRow(activity);
    }

    @Test
    public void aBonusCardIsAppliedToTheOrder() {
        OrderActivity activity = checkout();
        ShadowActivity.IntentForResult request = openRow(activity, R.string.checkout_add_bonus_card, BonusCardActivity.class);
        BonusCardActivity bonus = Robolectric.buildActivity(BonusCardActivity.class, request.intent).setup().get();

        ((EditText) bonus.findViewById(R.id.text_bonus_card_number)).setText("7001000000003");
        ((EditText) bonus.findViewById(R.id.text_bonus_card_pin)).setText("3333");
        // layout_done submits the number and PIN entered above.
        bonus.findViewById(R.id.layout_done).performClick();
        await(bonus::isFinishing);
        deliver(activity, request, shadowOf(bonus).getResultCode(), shadowOf(bonus).getResultIntent());

        // The order in the activity's state now carries the card, so the result reached the order
        // itself and not just the list.
        assertTrue(activity.getState().getOrder().hasBonusCard());
        payingWithoutAnEmailMarksItsRow(activity);
    }

    /**
     * A new user's purchase from the start, without snacks, paid on the bank's card page; then the
     * tickets tab offers the reminder, which "Да" sets for an hour before the session, and the
     * ticket's menu adds it to the calendar.
     */
    @Test
    public void aTicketBoughtFromTheFeaturedTabGetsTheReminderItOffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OrderActivity activity = checkout();
        pay(activity);
        await(activity::isFinishing);
        // orderIsOpen checks the server's order analytics for "active":true. A paid order must no
        // longer match.
        assertFalse(orderIsOpen(activity.getState().getOrderId()));

        // The order screen's result is handed to the main screen by hand, with the same intent and
        // result the order screen finished with.
        shadowOf(main).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Waits for the tickets tab's reminder offer to show.
        await(() -> main.findViewById(R.id.easy_flip_view_notif) != null && main.findViewById(R.id.easy_flip_view_notif).isShown());
        main.findViewById(R.id.ticket_notif_btn_ok).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        await(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The session start is read from getSessionDate().getPrice() as seconds and converted to
        // milliseconds.
        long start = TimeUnit.SECONDS.toMillis(activity.getState().getSessionDate().getPrice());
        // The alarm must fire one hour before the session, that is, start minus 3,600,000 ms.
        assertEquals(start - TimeUnit.HOURS.toMillis(1), alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Кинотеатр «Рассвет»", fired.getStringExtra("key_place_title"));
        // Calling the receiver directly with the alarm's saved intent stands for the alarm firing.
        new SessionNotificationReceiver().onReceive(app, fired);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("Тихая гавань (Кинотеатр «Рассвет»)"));
        // Tapping the notification must lead to this order, with its id passed as key_event_id.
        assertEquals(activity.getState().getOrderId(), shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("key_event_id"));

        // Once the offer has closed, the centred ticket's menu adds it to the calendar; its
        // reminder, asked for again, stays one alarm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Idling two seconds lets the offer close. The layout then binds the ticket list so the
        // centred ticket has a view.
        layout(main);
        DiscreteScrollView list = main.findViewById(R.id.tickets_discrete_scroll_view);
        View ticket = list.findViewHolderForAdapterPosition(list.getCurrentItem()).itemView;
        ticket.findViewById(R.id.ticket_open_menu_image_view).performClick();
        ticket.findViewById(R.id.ticket_menu_add_to_calendar_text_view).performClick();
        // Clearing here ensures the next started activity read below is the one the dialog
        // launches.
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent calendar = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Тихая гавань", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(start, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("Кинотеатр «Рассвет»", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // Waits until TAG_DB has logged "Saved" twice, so the second save has finished before the
        // alarms are counted.
        await(() -> ShadowLog.getLogsForTag("TAG_DB").stream().filter(log -> log.msg.equals("Saved")).count() == 2);
        // Asking for the reminder again must replace the alarm, not add a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // The tab opened again lists the ticket without a second offer.
        BottomBar bar = main.findViewById(R.id.bottom_bar);
        bar.selectTabAtPosition(0);
        // Switching to tab 0 and then back to tab 3 reopens the tickets tab.
        bar.selectTabAtPosition(3);
        await(() -> StandInSdk.shows(main, "Тихая гавань"));
        assertFalse(main.findViewById(R.id.easy_flip_view_notif).isShown());
        // Reopening the tab schedules no extra alarm either.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void googlePayIsNotOffered() {
        OrderActivity activity = checkout();
        // Every adapter position is checked, including ones not on screen, because view types come
        // from the adapter and not from bound views.
        RecyclerView list = activity.findViewById(R.id.checkout_recycler_view);

        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // 18 is the Google Pay offer; the stand-in Google Pay is never ready.
            assertTrue(list.getAdapter().getItemViewType(i) != 18);
        }
    }

    /**
     * After the order changed the checkout still lists all its rows: paying without an e-mail
     * marks the e-mail row, and the payment does not start.
     */
    private static void payingWithoutAnEmailMarksItsRow(OrderActivity activity) {
        EditText email = firstRow(activity, 5).findViewById(R.id.edit_text);
        email.setText("");
        // Starts left over from earlier steps are cleared, so the null check below only sees what
        // this click started.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.pay_floating_text_button).performClick();
        ShadowLooper.idleMainLooper();
        // The layout rebinds the e-mail row so the focus set on it is applied before it is
        // checked.
        layout(activity);

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(firstRow(activity, 5).findViewById(R.id.edit_text).isFocused());
        // A snackbar must also explain the refusal.
        assertNotNull(snackbar(activity));
    }

    // The way to the checkout: past the app's start, the film's row on the featured tab and its
    // nearest day's first session, the seats, then the snack bar, skipped

    private OrderActivity checkout() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent starts MainActivity as the launcher would.
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        TestPionerApp.passSplash(main);
        // A one-element array lets the await lambda keep the button it found, because a lambda
        // cannot assign a local variable.
        View[] session = new View[1];
        // Each poll lays the main screen out again, so rows loaded since the last try are measured
        // before the search.
        await(() -> (session[0] = sessionButton(layout(main), "Тихая гавань")) != null);
        OrderActivity activity = startOrder(main, session[0]);
        takeSeats(activity, "main-2-3", "main-2-4");
        // The seat screen's pay button makes the order, and only then does the snack bar screen
        // appear.
        activity.findViewById(R.id.tickets_info_pay_button).performClick();
        // Waits for both the order and the snack bar screen's view, because the skip button is
        // read from that view.
        await(() -> activity.getState().getOrder() != null && screen(activity) instanceof SnackBarMainFragment
                && screen(activity).getView() != null);
        TextView skip = activity.findViewById(R.id.payButton);
        assertEquals("Пропустить", skip.getText().toString());
        skip.performClick();
        ShadowLooper.idleMainLooper();
        await(() -> screen(activity) instanceof CheckoutFragment && screen(activity).getView() != null);
        // The layout binds the checkout rows that the tests read right after.
        layout(activity);
        // What the main screen started on its way (its permission request) is not the checkout's.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    // The checkout list

    /**
     * Taps the button row (type 12) of the given title, which opens the given screen. Only one
     * screen is opened for a result at a time, as a buyer can't open two.
     */
    private static ShadowActivity.IntentForResult openRow(OrderActivity activity, int title, Class<?> screen) {
        // Only rows of type 12 are compared by title. Each one is scrolled to and laid out first,
        // because findViewHolderForAdapterPosition returns only bound rows.
        RecyclerView list = activity.findViewById(R.id.checkout_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 12) {
                list.scrollToPosition(i);
                layout(activity);
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) row.findViewById(R.id.title_text_view)).getText().toString().equals(activity.getString(title))) {
                    row.performClick();
                    // Takes the activity started for a result by the click, and checks it is the
                    // expected screen before returning it.
                    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                    assertEquals(screen.getName(), started.intent.getComponent().getClassName());
                    return started;
                }
            }
        }
        // Reached when no button row shows the given title.
        throw new AssertionError("no row opens " + screen.getSimpleName());
    }

    private static void deliver(OrderActivity activity, ShadowActivity.IntentForResult request, int code, Intent data) {
        // receiveResult passes the result to the checkout as if it came from the started screen.
        shadowOf(activity).receiveResult(request.intent, code, data);
        ShadowLooper.idleMainLooper();
        // Waits until the pay button's title shows a total with digits before the rows are read.
        await(() -> !digits(payTitle(activity)).isEmpty());
        layout(activity);
    }

    private static String snackbar(Activity activity) {
        // Idling first lets a snackbar posted by the last click show. The method returns null when
        // no snackbar is shown.
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void enter(PromocodeActivity promo, String code) {
        ((EditText) promo.findViewById(R.id.promo_code_input)).setText(code);
        promo.findViewById(R.id.promo_code_next_button).performClick();
        // The idle runs the work the next button posted, so callers see either the error or the
        // screen finishing.
        ShadowLooper.idleMainLooper();
    }
}
