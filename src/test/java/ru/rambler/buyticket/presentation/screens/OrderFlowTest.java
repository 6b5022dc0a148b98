/*
 * Drives the purchase screens end to end under Robolectric, mostly through the OrderScreens
 * helpers. Each test starts an order for a session id, acts on views, and waits with await until
 * the expected fragment is on screen before asserting on the OrderActivity state. Views are laid
 * out by hand with layout before their children are read. Some tests switch off the checkout
 * through the static ConfigHolder, so the @After method puts the default config back. Local
 * helpers send a tap and run the main looper, read analytics logs, fill name fields, and place a
 * competing order straight over HTTP.
 */
package ru.rambler.buyticket.presentation.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.digits;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.layout;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.orderIsOpen;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.pay;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.payTitle;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.rowText;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.screen;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.sessionButton;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.startOrder;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.takeSeats;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.tap;
import static ru.rambler.buyticket.presentation.screens.OrderScreens.text;
import static ru.rambler.kassa.ui.StandInSdk.await;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;

import ru.rambler.buyticket.PaymentNavigator;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.config.AppConfig;
import ru.rambler.buyticket.config.PaymentConfig;
import ru.rambler.buyticket.di.ConfigHolder;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutFragment;
import ru.rambler.buyticket.presentation.screens.covid.CovidDialog;
import ru.rambler.buyticket.presentation.screens.covid.PersonalizationFragment;
import ru.rambler.buyticket.presentation.screens.discount.CategoryListFragment;
import ru.rambler.buyticket.presentation.screens.discount.DiscountTicketFragment;
import ru.rambler.buyticket.presentation.screens.freeseating.FreeSeatingFragment;
import ru.rambler.buyticket.presentation.screens.glasses.GlassesInfoFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainFragment;
import ru.rambler.buyticket.presentation.screens.identification.FanIdentifyFragment;
import ru.rambler.buyticket.presentation.screens.level.LevelsListFragment;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.PrimaryLevelMapFragment;
import ru.rambler.buyticket.presentation.screens.levelmap.secondary.SecondaryLevelMapFragment;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.buyticket.presentation.screens.order.OrderFragment;
import ru.rambler.buyticket.presentation.screens.order.OrderFragment2;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivity;
import ru.rambler.buyticket.presentation.screens.payment.PaymentIntention;
import ru.rambler.buyticket.presentation.screens.pickers.PlacePickerFragment;
import ru.rambler.buyticket.presentation.screens.pickers.RowPickerFragment;
import ru.rambler.buyticket.presentation.screens.stadium.StadiumFragment;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.kassa.ui.StandInSdk;
import ru.rambler.pioner.TestPionerApp;
import ru.rambler.popcorn.sdk.di.SdkGraph;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;

/**
 * The purchase flow from a chosen session to the step after the seats, as the program runs it:
 * PaymentNavigator starts OrderActivity, which loads the session from the stand-in server and lets
 * the flow resolver pick each screen. Sessions are those of the stand-in data file.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    /** A 2D film in hall 100: one seated sector, rows 1-4 "standard" at 350, row 5 sofas. */
    private static final long FILM = 5001;
    /** A 3D film in the same hall. */
    private static final long FILM_3D = 5004;
    /** A concert in hall 200: the parterre and the balcony. */
    private static final long CONCERT = 5009;
    /** A club evening in hall 201: a dance floor and tables, without numbered seats. */
    private static final long CLUB = 5010;
    /** A football match at the arena, for which a fan id is required. */
    private static final long MATCH = 5013;
    /** A film whose seats may also be sold as child tickets, at 150. */
    private static final long FILM_WITH_CHILD_TICKETS = 5006;
    /** A play at the arena: its stands are chosen on the stadium screen, without a fan id. */
    private static final long PLAY_AT_ARENA = 5014;

    @After
    public void defaultSettings() {
        // ConfigHolder.init is static, so a config switched by withoutCheckout would otherwise
        // carry over into the tests that follow.
        ConfigHolder.init(new AppConfig.Builder().build());
    }

    @Test
    public void choosingASessionOpensTheOrderWithTheSessionInfo() {
        OrderActivity activity = startOrder(FILM);

        assertEquals("Тихая гавань", activity.getState().getEvent().getTitle());
        assertTrue(screen(activity) instanceof PrimaryLevelMapFragment);
    }

    @Test
    public void twoFreeSeatsTappedOnTheMapAreBoughtTogether() throws Exception {
        // Reserved before the order opens, so the map loads this seat as taken and the tap on it
        // below selects nothing.
        reserveElsewhere(FILM, "main-1-1");
        OrderActivity activity = startOrder(FILM);
        PlaceMapView map = activity.findViewById(R.id.level_map_view);
        // The map has no seats to lay out until its model arrives, so layout waits for it.
        await(map::hasSeatsModel);
        layout(activity);
        // The map lays its seats out on the first layout pass after its model is set.
        map.getViewTreeObserver().dispatchOnGlobalLayout();
        layout(activity);

        tap(activity, map, "main-1-1");
        assertEquals(0, activity.getState().getSelectedPlaces().size());
        tap(activity, map, "main-2-3");
        tap(activity, map, "main-2-4");

        assertEquals(2, activity.getState().getSelectedPlaces().size());
        assertEquals("2 билета", text(activity, R.id.tickets_info_count_text_view));
        // Two seats in row 2 at 350 each make 700. startsWith allows further digits after the
        // amount in the price text.
        assertTrue(digits(text(activity, R.id.tickets_info_price_text_view)).startsWith("700"));

        activity.findViewById(R.id.tickets_info_pay_button).performClick();
        await(() -> screen(activity) instanceof SnackBarMainFragment);
        // The selection survives the move to the next screen.
        assertEquals(2, activity.getState().getSelectedPlaces().size());
    }

    @Test
    public void aLevelIsChosenFromTheHallsLevels() {
        OrderActivity activity = startOrder(CONCERT);
        assertTrue(screen(activity) instanceof LevelsListFragment);
        ListView levels = screen(activity).getView().findViewById(R.id.content);
        assertEquals(2, levels.getAdapter().getCount());

        // Position 1 is the second level, the balcony, whose seat plan is then loaded.
        levels.performItemClick(levels.getAdapter().getView(1, null, levels), 1, 1);

        await(() -> screen(activity) instanceof PrimaryLevelMapFragment);
        assertEquals("Балкон", activity.getState().getSeatPlan().getName());
    }

    @Test
    public void theConcertsNoticeStillShowsInAnOrderScreenTheSystemRecreated() {
        // The order is started from a plain host, as a host app would start it. Robolectric only
        // records the started intent, so the next line builds OrderActivity from that intent.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new PaymentNavigator.Starter(host).start(new OrderIntention(CONCERT));
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        await(() -> notice(order.get()) != null);

        // Recreating the activity rebuilds its fragments, so the notice is looked up again by tag
        // and must regain a view.
        order.recreate();

        await(() -> notice(order.get()) != null && notice(order.get()).getView() != null);
        assertEquals("Весенний джаз", ((TextView) notice(order.get()).getContentView().findViewById(R.id.covidTitle)).getText().toString());
    }

    private static CovidDialog notice(OrderActivity activity) {
        Fragment levels = screen(activity);
        // Returns null while no screen is shown, so await can keep polling instead of failing.
        return levels == null ? null : (CovidDialog) levels.getChildFragmentManager().findFragmentByTag(CovidDialog.TAG);
    }

    @Test
    public void freeSeatingTakesACountPerPrice() {
        OrderActivity activity = startOrder(CLUB);
        ListView levels = screen(activity).getView().findViewById(R.id.content);
        // Position 0 is the dance floor.
        levels.performItemClick(levels.getAdapter().getView(0, null, levels), 0, 0);
        await(() -> screen(activity) instanceof FreeSeatingFragment);
        RecyclerView prices = activity.findViewById(R.id.free_seating_recycler_view);
        layout(activity);
        // The level row shows the level name with its free count.
        assertEquals("Танцпол (свободно 60)", ((TextView) prices.getChildAt(0).findViewById(R.id.level_name)).getText().toString());

        View increase = prices.getChildAt(0).findViewById(R.id.btn_inc);
        increase.performClick();
        increase.performClick();

        // The selection holds one category with a count of 2, one per tap on the increase button.
        assertEquals(2, (int) activity.getState().getSelectedCategories().values().iterator().next());
        assertEquals("2 билета", text(activity, R.id.tickets_info_count_text_view));
        // Two tickets make 3600, so 1800 each.
        assertTrue(digits(text(activity, R.id.tickets_info_price_text_view)).startsWith("3600"));
    }

    @Test
    public void aRowThenItsPlacesArePickedFromLists() {
        OrderActivity activity = startOrder(FILM);
        // The stand-in hall has a seat map; the pickers serve halls without one.
        activity.openFragment(new RowPickerFragment());
        await(() -> screen(activity) instanceof RowPickerFragment);
        ListView rows = screen(activity).getView().findViewById(R.id.content);
        layout(activity);

        // Children exist only after layout, and index 1 is the second row. The places list below
        // is laid out again for the same reason.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        await(() -> screen(activity) instanceof PlacePickerFragment);
        ListView places = screen(activity).getView().findViewById(R.id.list_view);
        layout(activity);
        places.performItemClick(places.getChildAt(0), 0, 0);
        places.performItemClick(places.getChildAt(1), 1, 0);

        // Both places of the chosen row end up as selected seats.
        assertEquals(2, activity.getState().getSelectedSeats().size());
        assertEquals("2 билета", text(activity, R.id.tickets_info_count_text_view));
    }

    @Test
    public void theGlassesNoticeComesBeforeA3dFilmsSeats() {
        OrderActivity activity = startOrder(FILM_3D);
        assertTrue(screen(activity) instanceof GlassesInfoFragment);

        activity.findViewById(R.id.btNext).performClick();

        await(() -> screen(activity) instanceof PrimaryLevelMapFragment);
        // Leaving the notice for the map leaves one entry on the back stack.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aFanIdThenAStandAreChosenForAMatch() {
        OrderActivity activity = startOrder(MATCH);
        assertTrue(screen(activity) instanceof FanIdentifyFragment);
        ((EditText) activity.findViewById(R.id.etId)).setText("FAN-1001");
        ((EditText) activity.findViewById(R.id.edit_text_phone)).setText("+79990000001");
        // Submits the fan id and phone, after which the stadium screen lists the stands.
        activity.findViewById(R.id.btWith).performClick();
        await(() -> screen(activity) instanceof StadiumFragment
                && ((RecyclerView) activity.findViewById(R.id.lvLevelList)).getAdapter() != null);
        layout(activity);

        ((RecyclerView) activity.findViewById(R.id.lvLevelList)).getChildAt(1).performClick();

        await(() -> screen(activity) instanceof SecondaryLevelMapFragment && activity.getState().getSeatPlan() != null);
        assertEquals("Западная трибуна", activity.getState().getSeatPlan().getName());
    }

    @Test
    public void theViewersNamesAreAskedBeforeTheOrderOfAConcertThatNeedsThem() {
        OrderActivity activity = startOrder(CONCERT);
        ListView levels = screen(activity).getView().findViewById(R.id.content);
        levels.performItemClick(levels.getAdapter().getView(0, null, levels), 0, 0);
        await(() -> screen(activity) instanceof PrimaryLevelMapFragment);
        // Concert tickets need viewers' names, so the pay button opens the personalization form
        // here. This happens before any checkout.
        takeSeats(activity, "parterre-1-1");
        click(activity.findViewById(R.id.tickets_info_pay_button));
        await(() -> screen(activity) instanceof PersonalizationFragment && screen(activity).getView() != null
                && ((RecyclerView) screen(activity).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 2);
        layout(activity);
        RecyclerView form = screen(activity).getView().findViewById(R.id.recyclerView);
        ((Switch) form.getChildAt(2).findViewById(R.id.switchPersonalizationAgreement)).setChecked(true);
        click(activity.findViewById(R.id.btnNext));
        layout(activity);
        // Pressing next with empty names keeps the form on screen.
        assertTrue(screen(activity) instanceof PersonalizationFragment);

        // The first form row belongs to the one ticket and holds its name fields.
        name(form.getChildAt(0), R.id.editUserInfoLastName, "Смирнова");
        name(form.getChildAt(0), R.id.editUserInfoFirstName, "Анна");
        click(activity.findViewById(R.id.btnNext));

        await(() -> screen(activity) instanceof CheckoutFragment);
        // The entered first name is stored on the selected seat, under the same seat id.
        assertEquals("Анна", activity.getState().getSelectedSeats().get("parterre-1-1").getPassengerFirstName());
    }

    @Test
    public void aTicketOfTheOrderTakesTheChildTypeAtItsPrice() {
        OrderActivity activity = startOrder(FILM_WITH_CHILD_TICKETS);
        takeSeats(activity, "main-2-3", "main-2-4");
        click(activity.findViewById(R.id.tickets_info_pay_button));
        await(() -> screen(activity) instanceof SnackBarMainFragment && screen(activity).getView() != null);
        click(activity.findViewById(R.id.payButton));
        await(() -> screen(activity) instanceof DiscountTicketFragment && screen(activity).getView() != null);
        layout(activity);
        // Two standard tickets at 250 make 500.
        assertTrue(digits(text(activity, R.id.final_price_text_view)).startsWith("500"));
        click(activity.findViewById(R.id.agreement_view));
        // Tapping the agreement opens a page whose description extra names the child age limit.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("discountDescription").contains("до 12 лет"));

        RecyclerView tickets = activity.findViewById(R.id.categoryRecyclerView);
        click(tickets.getChildAt(0).findViewById(R.id.discountView));
        CategoryListFragment sheet = (CategoryListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CategoryListFragment.Companion.getFragmentTag());
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        // The bottom sheet's window is not laid out with the activity, so it is measured at 1080
        // wide by hand to give its list children.
        sheetRoot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheetRoot.layout(0, 0, 1080, sheetRoot.getMeasuredHeight());
        RecyclerView types = sheet.getView().findViewById(R.id.category_list_recycler_view);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("Стандарт 250", typeRow(types.getChildAt(0)));
        assertEquals("Детский 150", typeRow(types.getChildAt(1)));
        // Choosing the child type for the first ticket gives 250 + 150 = 400, the new total
        // asserted next.
        click(types.getChildAt(1));

        assertTrue(digits(text(activity, R.id.final_price_text_view)).startsWith("400"));
        assertEquals("-40%", ((TextView) tickets.getChildAt(0).findViewById(R.id.discountPercentage)).getText().toString());
        click(activity.findViewById(R.id.pay_button));
        await(() -> !(screen(activity) instanceof DiscountTicketFragment));
        // The order's total reads 400 after paying, so the type change reached the order itself.
        assertEquals(400, activity.getState().getOrder().getTotal(), 0.001);
    }

    /**
     * Two seats of a stand at the arena are bought on the checkout and paid by card.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aStandOfAPlayAtTheArenaIsChosenOnTheStadiumScreenAndPaidOnTheCheckout() throws Exception {
        // Reaches the order the way a buyer does, from the play's card in the main app.
        OrderActivity activity = fromThePlaysCard();
        assertEquals(PLAY_AT_ARENA, activity.getState().getSessionId());
        assertTrue(screen(activity) instanceof StadiumFragment);
        await(() -> ((RecyclerView) activity.findViewById(R.id.lvLevelList)).getAdapter() != null);
        layout(activity);
        assertEquals("Дом у реки", text(activity, R.id.tvStEventTitle));
        RecyclerView stands = activity.findViewById(R.id.lvLevelList);
        assertEquals(2, stands.getAdapter().getItemCount());

        click(stands.getChildAt(1));

        await(() -> screen(activity) instanceof SecondaryLevelMapFragment && activity.getState().getSeatPlan() != null);
        assertEquals("Западная трибуна", activity.getState().getSeatPlan().getName());
        takeSeats(activity, "west-1-2", "west-1-3");
        click(activity.findViewById(R.id.tickets_info_pay_button));
        await(() -> screen(activity) instanceof CheckoutFragment && screen(activity).getView() != null);
        layout(activity);
        // Two stand seats at 1200 each make 2400, the single-seat price asserted in the order form
        // test.
        assertTrue(digits(payTitle(activity)).startsWith("2400"));
        assertTrue(rowText(activity, R.id.ticket_title_text_view).contains("Ряд 1, место 2"));

        // Clears earlier started activities, so pay is checked only against what it starts itself.
        shadowOf(activity).clearNextStartedActivities();
        pay(activity);
        // After paying, the order is no longer open on the server.
        assertFalse(orderIsOpen(activity.getState().getOrderId()));
    }

    @Test
    public void withoutTheCheckoutTheOrderFormTakesTheEmailAndOpensThePayment() {
        // The config must change before the order starts, so the flow ends in the order form.
        withoutCheckout();
        OrderActivity activity = startOrder(FILM);
        takeSeats(activity, "main-2-3");
        click(activity.findViewById(R.id.tickets_info_pay_button));
        await(() -> screen(activity) instanceof SnackBarMainFragment && screen(activity).getView() != null);
        click(activity.findViewById(R.id.payButton));
        await(() -> screen(activity) instanceof OrderFragment && screen(activity).getView() != null);
        layout(activity);
        assertEquals("Тихая гавань", text(activity, R.id.event));

        click(activity.findViewById(R.id.button_pay));
        // Without an email the first press starts nothing and logs no checkout start.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(checkoutStartTracked());
        ((EditText) activity.findViewById(R.id.edit_text_email)).setText("buyer@example.org");
        click(activity.findViewById(R.id.button_pay));

        assertTrue(checkoutStartTracked());
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen gets an intention whose payment method is the card.
        assertEquals("card", ((PaymentIntention) payment.getSerializableExtra("bundle_key_intention")).getPaymentMethod().getCode());
    }

    @Test
    public void withoutTheCheckoutAStandsSeatsEndInTheSportOrderForm() {
        withoutCheckout();
        OrderActivity activity = startOrder(PLAY_AT_ARENA);
        await(() -> ((RecyclerView) activity.findViewById(R.id.lvLevelList)).getAdapter() != null);
        layout(activity);
        click(((RecyclerView) activity.findViewById(R.id.lvLevelList)).getChildAt(1));
        await(() -> screen(activity) instanceof SecondaryLevelMapFragment && activity.getState().getSeatPlan() != null);
        takeSeats(activity, "west-1-2");
        click(activity.findViewById(R.id.tickets_info_pay_button));
        await(() -> screen(activity) instanceof OrderFragment2 && screen(activity).getView() != null);
        layout(activity);
        assertEquals("Западная трибуна", text(activity, R.id.tvLevelName));
        assertEquals("Ряд 1, место 2", text(activity, R.id.tvPlace));
        // One stand seat costs 1200.
        assertEquals("1200", digits(text(activity, R.id.text_total_value)));

        ((EditText) activity.findViewById(R.id.edit_text_email)).setText("buyer@example.org");
        ((EditText) activity.findViewById(R.id.edit_text_phone)).setText("+79990000009");
        click(activity.findViewById(R.id.button_pay));

        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Past the app's start in Санкт-Петербург, kept as the city picker keeps it, the play's card
     * opened from its row on the featured tab; the card's date picker set to the play's day at the
     * arena (the fourth from today in the data file), and the time button under the arena starts
     * the order.
     */
    private static OrderActivity fromThePlaysCard() {
        // The city is set before MainActivity starts, so the featured tab lists that city's shows.
        SdkGraph.useCity("Санкт-Петербург");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity host = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestPionerApp.passSplash(host);
        // Each poll lays the screen out again, because the list fills asynchronously and its rows
        // appear only after layout.
        await(() -> {
            layout(host);
            return StandInSdk.shows(host, "Дом у реки");
        });
        StandInSdk.find(host.getWindow().getDecorView(), "Дом у реки").performClick();
        CardActivity card = Robolectric.buildActivity(CardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> layout(card, 8000).findViewById(ru.rambler.popcorn.sdk.R.id.text_date) != null);
        card.findViewById(ru.rambler.popcorn.sdk.R.id.text_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The day is counted in UTC+3 so it matches the day the data file uses, whatever the
        // machine's zone.
        LocalDate day = LocalDate.now(ZoneOffset.ofHours(3)).plusDays(4);
        // DatePickerDialog counts months from 0, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the await lambda hand back the button it found.
        View[] button = new View[1];
        await(() -> (button[0] = sessionButton(layout(card, 8000), "Арена «Прибой»")) != null);
        return startOrder(card, button[0]);
    }

    /** A ticket type's row as the buyer reads it: its name and the digits of its price. */
    private static String typeRow(View row) {
        // Joins the title and the price digits with one space, as in "Стандарт 250".
        return ((TextView) row.findViewById(R.id.titleTextView)).getText() + " "
                + digits(((TextView) row.findViewById(R.id.priceTextView)).getText().toString());
    }

    /**
     * The host app's setting that ends the purchase in the order form instead of the checkout.
     */
    private static void withoutCheckout() {
        // Only the payment config differs from the default restored after each test.
        ConfigHolder.init(new AppConfig.Builder()
                .setPaymentConfig(new PaymentConfig.Builder().setCheckoutEnabled(false).build()).build());
    }

    /**
     * A tap, after which the main looper runs, as ButterKnife's click debounce posts its reset.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The app's analytics got the checkout start (its Firebase tracker logs it as begin_checkout).
     */
    private static boolean checkoutStartTracked() {
        // True once any log line of that tag starts with the event's name.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("Event begin_checkout"));
    }

    /**
     * The field is a container, and the actual input is its nameEdit child.
     */
    private static void name(View ticket, int field, String text) {
        ((EditText) ticket.findViewById(field).findViewById(R.id.nameEdit)).setText(text);
    }

    /**
     * Another buyer's order on the stand-in server, which holds the seat.
     */
    private static void reserveElsewhere(long sessionId, String seatId) throws Exception {
        // Posts to the same server base URL the app uses, so the seat is held for the app too.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestPionerApp.server().getBaseUrl() + "v1/orders").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // A different auth key makes the server treat this as another buyer's order.
        connection.setRequestProperty("X-Auth-Key", "another-buyer");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"sessionId\":" + sessionId + ",\"seats\":[\"" + seatId + "\"]}").getBytes(StandardCharsets.UTF_8));
        }
        // Stops the test right here if the server refuses the reservation.
        assertEquals(200, connection.getResponseCode());
    }
}
