/*
 * Drives the main activity and the screens it starts under Robolectric, checking that lists fill
 * from the test data, that taps start the expected activities with the expected extras, and that a
 * picked city is kept. Most tests start the main screen through startMain, select a bottom-bar tab
 * with openTab, and read the fragment found by its tag. They then tap rows found by their text.
 * Robolectric records started activities on the main activity's shadow rather than launching them,
 * so each one is read off in order and built by hand from the captured intent. settle must follow
 * any step whose result arrives later than the click itself.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.rambler.kassa.ui.StandInSdk.layout;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roughike.bottombar.BottomBar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.pioner.TestPionerApp;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.theme.PaletteBuilder;
import ru.rambler.popcorn.sdk.data.model.theme.TypographyBuilder;
import ru.rambler.popcorn.sdk.di.SdkGraph;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapActivity;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonActivity;

/**
 * Browsing from the main screen's tabs: the featured, movies and cinemas lists with their cards,
 * the map, the coming-soon list, the city picker and a session's hand-off to the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingScreensTest {

    /**
     * The application Robolectric creates for the test; its package manager supplies the launch
     * intent and is given the fake video player below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void featuredTabListsEventsAndOpensTheirCard() {
        MainActivity main = startMain();
        View featured = openTab(main, 0, "featured");

        // the concert's sessions are two days and three days ahead: the nearer day shows, named
        View concert = row(findText(featured, "Весенний джаз"));
        // The expected label is two days after now in the UTC+3 zone, formatted with the pattern
        // EEEE, d MMMM in Russian, so it reads as a weekday name, the day number and the month
        // name.
        String day = DateTime.now(DateTimeZone.forOffsetHours(3)).plusDays(2).toString("EEEE, d MMMM", new Locale("ru"));
        assertEquals(day, ((TextView) concert.findViewById(R.id.tvSessionDate)).getText().toString());
        findText(concert, "19:00");
        // search returns null on a miss where findText throws, so it is the helper for asserting
        // that a time is absent from the row.
        assertNull(search(concert, "21:00"));
        // it has no trailer, the film has one, which the button hands to a player
        assertEquals(View.GONE, concert.findViewById(R.id.trailer_button).getVisibility());
        Uri trailer = Uri.parse("https://example.org/trailers/tikhaya-gavan.mp4");
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(trailer, "video/*"), player);
        View trailerButton = row(findText(featured, "Тихая гавань")).findViewById(R.id.trailer_button);
        assertEquals(View.VISIBLE, trailerButton.getVisibility());
        assertTrue(trailerButton.performClick());
        // getNextStartedActivity removes the oldest recorded intent, so the trailer intent has to
        // be taken here before the card intent further down can be read.
        assertEquals(trailer, shadowOf(main).getNextStartedActivity().getData());

        tap(findText(featured, "Тихая гавань"));

        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        // setup takes the card through create, start, post-create, resume and visible, using the
        // intent the row tap produced; settle then lets its content arrive.
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, card).setup().get();
        settle();
        findText(activity.findViewById(R.id.container), "Тихая гавань");
    }

    @Test
    public void rowsOfALeftCardAreNoLongerPaintedWithTheTheme() {
        MainActivity main = startMain();
        tap(findText(openTab(main, 0, "featured"), "Тихая гавань"));
        ActivityController<CardActivity> card = Robolectric.buildActivity(CardActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        TextView cinema = card.get().findViewById(R.id.text_cinema_name);
        int shown = cinema.getCurrentTextColor();

        // The card is paused, stopped and destroyed before the theme changes, and the colour read
        // while it was shown is the value expected afterwards.
        card.pause().stop().destroy();
        // Puts user colours with color12 set to red into the shared SDK theme; the destroyed
        // card's cinema name must keep its earlier colour.
        SdkGraph.core().getTheme().setUser(new Colors(new PaletteBuilder().withColor12(Color.RED).build(), new TypographyBuilder().build()));

        assertEquals(shown, cinema.getCurrentTextColor());
    }

    @Test
    public void sessionButtonHandsTheSessionToThePurchase() {
        MainActivity main = startMain();
        View featured = openTab(main, 0, "featured");
        // findViewById returns the first button_time in depth-first order, that is, a session
        // button of the first row that has one.
        tap(featured.findViewById(R.id.button_time));

        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
    }

    @Test
    public void moviesTabOpensAMovieAndTheComingSoonList() {
        MainActivity main = startMain();
        View movies = openTab(main, 1, "movies");
        tap(findText(movies, "Дорога к звёздам"));
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        // The card gets the event itself as a serializable extra under the key entity, so the
        // title is checked on the extra rather than on a rendered screen.
        assertEquals("Дорога к звёздам", ((Event2) card.getSerializableExtra("entity")).getTitle());

        // the "more" tile shows from six coming films on; the data has one, so the list opens as
        // the tile's handler opens it
        MoviesSoonActivity.start(main);
        Intent soon = shadowOf(main).getNextStartedActivity();
        assertEquals(MoviesSoonActivity.class.getName(), soon.getComponent().getClassName());
        MoviesSoonActivity activity = Robolectric.buildActivity(MoviesSoonActivity.class, soon).setup().get();
        settle();
        findText(activity.findViewById(R.id.container), "Северный маршрут");
    }

    @Test
    public void cinemaCardMarksThePlaceAsFavourite() {
        MainActivity main = startMain();
        View cinemas = openTab(main, 2, "cinemas");
        tap(findText(cinemas, "Кинотеатр «Рассвет»"));
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, card).setup().get();
        settle();
        findText(activity.findViewById(R.id.container), "Кинотеатр «Рассвет»");

        // clickMenuItem runs the activity's options-item handling for the favourites item. The
        // confirmation is then searched for in the whole decor view, since it need not sit inside
        // the card's container.
        shadowOf(activity).clickMenuItem(R.id.menu_favorites);
        settle();
        // The expected message is the favorite_place_added format string with the cinema name as
        // its argument.
        String added = app.getString(R.string.favorite_place_added, "Кинотеатр «Рассвет»");
        findText(activity.getWindow().getDecorView(), added);
    }

    @Test
    public void cinemasMapShowsTheCityPlaces() {
        MainActivity main = startMain();
        openTab(main, 2, "cinemas");
        shadowOf(main).clickMenuItem(R.id.menu_map);
        settle();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        settle();
        // The map intent carries a bundle extra named places, which holds a serializable list
        // under the same key; the test expects two places in it.
        List<?> places = (List<?>) map.getBundleExtra("places").getSerializable("places");
        assertEquals(2, places.size());
        // A fragment in the container shows that the map screen was built; what it draws is not
        // checked.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void cityPickedFromTheSplashIsKept() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // passSplash is skipped here, so the location request and the snackbar with the detected
        // city are reached by hand in the loop below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // the location request is answered, then the snackbar with the detected city offers a change
        View change = null;
        ShadowActivity.PermissionsRequest answered = null;
        // The loop runs up to 100 rounds, each ending in settle, until the snackbar action
        // appears. getLastRequestedPermission keeps returning the last request, so comparing it
        // with the one already answered makes each request get exactly one answer. If no action
        // shows, change stays null and tap throws.
        for (int i = 0; i < 100 && change == null; i++) {
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                // new int[n] is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
                // requested permission is granted.
                main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            settle();
            change = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        }
        tap(change);
        // The picker is started for a result, so it sits in the for-result queue, not in the queue
        // read by getNextStartedActivity.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        CityPickerActivity activity = Robolectric.buildActivity(CityPickerActivity.class, picker.intent).setup().get();
        settle();
        tap(findText(activity.findViewById(R.id.container), "Санкт-Петербург"));
        assertTrue(activity.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and data are handed to the main activity here.
        shadowOf(main).receiveResult(picker.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        settle();

        // A cinema of the picked city in the cinemas tab is how the kept choice is observed.
        findText(openTab(main, 2, "cinemas"), "Кинотеатр «Нева»");
    }

    private MainActivity startMain() {
        // The launcher intent starts the main screen the way the home screen would; passSplash
        // then runs before any tab is used.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestPionerApp.passSplash(main);
        return main;
    }

    private View openTab(MainActivity main, int position, String key) {
        ((BottomBar) main.findViewById(R.id.bottom_bar)).selectTabAtPosition(position);
        settle();
        View view = main.getSupportFragmentManager().findFragmentByTag(key).getView();
        layout(view);
        return view;
    }

    /** Lets the background loads answer and the main looper run, then lays the screen out. */
    private static void settle() {
        // Each of 20 rounds advances the main looper's clock by 50 ms and then sleeps 20 ms of
        // real time. That makes one second of clock and about 400 ms of wall time in all, so work
        // on other threads has time to post back and run in a later round.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes an unchecked exception, so callers need not declare it and
                // the test fails.
                throw new IllegalStateException(e);
            }
        }
    }

    /** A user's tap on the view or its nearest clickable parent; the looper runs after it. */
    private static void tap(View view) {
        // Climbs to the first clickable ancestor. A view with none climbs past the window's root
        // and ends in an exception rather than a silent no-op.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idle runs only tasks already due and does not move the clock, so delayed work still
        // needs settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Stops at the direct child of a RecyclerView, which is the row item; a view outside any
        // list climbs past the root and throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View findText(View root, String text) {
        // layout is applied to the root of the whole window, not only to root, before searching.
        // On a miss the error lists every text under root, each after a bar.
        layout(root.getRootView());
        View found = search(root, text);
        if (found == null) {
            StringBuilder seen = new StringBuilder();
            texts(root, seen);
            throw new AssertionError(text + " not in" + seen);
        }
        return found;
    }

    private static void texts(View root, StringBuilder seen) {
        // Visits in the same depth-first child order as search.
        if (root instanceof TextView) {
            seen.append(" | ").append(((TextView) root).getText());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), seen);
            }
        }
    }

    private static View search(View root, String text) {
        // Compares the whole text exactly as a String. The first match in depth-first child order
        // wins, so a title shown twice gives its first occurrence.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = search(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
