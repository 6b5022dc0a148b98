package ru.rambler.buyticket.presentation.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.rambler.kassa.ui.StandInSdk.await;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import ru.rambler.buyticket.PaymentNavigator;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.level.LevelsListFragment;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.buyticket.presentation.screens.main.SessionInfoFragment;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivity;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.PlaceScale;
import ru.rambler.kassa.ui.StandInSdk;
import ru.rambler.pioner.TestPionerApp;

/**
 * The steps the purchase-flow tests share: starting an order, its screens, the seat map, the
 * checkout with its payment, and waiting.
 */
public final class OrderScreens {

    private OrderScreens() {
    }

    /**
     * Starts the purchase as the schedule screens do and waits for the first screen after the
     * session load.
     */
    public static OrderActivity startOrder(long sessionId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new PaymentNavigator.Starter(host).start(new OrderIntention(sessionId));
        return openOrder(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Taps a session's time button of a listing, as a buyer does, and opens the order it starts.
     */
    public static OrderActivity startOrder(Activity listing, View sessionButton) {
        sessionButton.performClick();
        ShadowLooper.idleMainLooper();
        return openOrder(shadowOf(listing).getNextStartedActivity());
    }

    /**
     * The first session button in the listing's row that shows the text (a film's or a place's
     * title), or null while no such row shows.
     */
    public static View sessionButton(View listing, String text) {
        View row = StandInSdk.find(listing, text);
        while (row != null && row.findViewById(R.id.button_time) == null) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row == null ? null : row.findViewById(R.id.button_time);
    }

    private static OrderActivity openOrder(Intent intent) {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        await(() -> !activity.getState().isSessionInfoNeeded() && screen(activity) != null
                && screen(activity).getView() != null
                && !(screen(activity) instanceof SessionInfoFragment)
                && !(screen(activity) instanceof LevelsListFragment && levelsLoading(activity)));
        return activity;
    }

    private static boolean levelsLoading(OrderActivity activity) {
        ListView levels = screen(activity).getView().findViewById(R.id.content);
        return levels.getAdapter() == null || levels.getAdapter().getCount() < 2;
    }

    public static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Lays the seat map out once its seats are loaded and taps the given seats.
     */
    public static void takeSeats(OrderActivity activity, String... seatIds) {
        await(() -> activity.findViewById(R.id.level_map_view) != null
                && ((PlaceMapView) activity.findViewById(R.id.level_map_view)).hasSeatsModel());
        PlaceMapView map = activity.findViewById(R.id.level_map_view);
        layout(activity);
        map.getViewTreeObserver().dispatchOnGlobalLayout();
        layout(activity);
        for (String seatId : seatIds) {
            tap(activity, map, seatId);
        }
    }

    /**
     * Taps the centre of a seat, placed as the map places it.
     */
    public static void tap(OrderActivity activity, PlaceMapView map, String seatId) {
        SeatPlan plan = activity.getState().getSeatPlan();
        PlaceScale scale = new PlaceScale(map.getWidth(), map.getHeight(), plan);
        for (Seat2 seat : plan.getSeats()) {
            if (seat.getId().equals(seatId)) {
                float x = scale.toViewX(seat.getRowIndex()) + scale.getSeatSize();
                float y = scale.toViewY(seat.getColumnIndex()) + scale.getSeatSize();
                map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no seat " + seatId);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    public static View layout(Activity activity) {
        return layout(activity, 1920);
    }

    /** Lays the screen out at this height; a tall one lays out the whole of a long list. */
    public static View layout(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
        ShadowLooper.idleMainLooper();
        return root;
    }

    // The checkout and its payment

    public static View firstRow(OrderActivity activity, int viewType) {
        RecyclerView list = activity.findViewById(R.id.checkout_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) {
                list.scrollToPosition(i);
                layout(activity);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + viewType);
    }

    /** A text of the first ticket row. */
    public static String rowText(OrderActivity activity, int id) {
        return ((TextView) firstRow(activity, 0).findViewById(id)).getText().toString();
    }

    public static String payTitle(OrderActivity activity) {
        View button = activity.findViewById(R.id.pay_floating_text_button);
        // The button's only child is its title.
        return ((TextView) ((android.view.ViewGroup) button).getChildAt(0)).getText().toString();
    }

    /**
     * Pays the order on the bank's card page and hands the payment screen's answer back.
     */
    public static void pay(OrderActivity activity) throws Exception {
        ((EditText) firstRow(activity, 5).findViewById(R.id.edit_text)).setText("buyer@example.org");
        ((EditText) firstRow(activity, 6).findViewById(R.id.edit_text)).setText("+79990000009");
        activity.findViewById(R.id.pay_floating_text_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), request.intent.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, request.intent).setup().get();
        await(() -> payment.findViewById(R.id.webView) != null
                && shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView page = payment.findViewById(R.id.webView);

        // The buyer fills the bank's form; its answer sends the browser to the app's return address.
        String back = submitCardForm(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back);
        await(payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(payment).getResultIntent());
    }

    // The bank's side: the stand-in server's payment page

    private static String submitCardForm(String pageUrl) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(pageUrl).openConnection();
        assertEquals(200, page.getResponseCode());
        HttpURLConnection form = (HttpURLConnection) new URL(pageUrl).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            out.write("card=4111111111111111&expiry=12%2F30&cvc=123".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        return form.getHeaderField("Location");
    }

    public static boolean orderIsOpen(String orderId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                TestPionerApp.server().getBaseUrl() + "v1/orders/" + orderId + "/analytics").openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next().contains("\"active\":true");
        }
    }
}
