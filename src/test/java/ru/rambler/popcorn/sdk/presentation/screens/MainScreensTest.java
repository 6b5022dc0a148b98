/*
 * Starts single SDK activities under Robolectric and checks what each shows and starts: the
 * onboarding pager, the more tab of the main screen, a more screen opened for a given Screen, and
 * the promo dialog. Main-screen tests go through startMain, which passes the splash first; the
 * others build their activity straight from an intent. The looper is idled after each action,
 * since clicks and fragment transactions post their work to it. Results are read from the recorded
 * intents, the shadow web view's last URL or the latest dialog.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.rambler.kassa.ui.StandInSdk.layout;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.pioner.TestPionerApp;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreActivity;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnBoardingActivity;
import ru.rambler.popcorn.sdk.presentation.screens.weblink.WebLinkFragment;

/**
 * The main screen's own jobs: onboarding, the more tab with its rows, the web sale page and the
 * promo dialog, each started as the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onboardingPagesEndInTheMainScreen() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Button next = activity.findViewById(R.id.button_next);
        // the looper runs between taps, as on a device (a click right after another is dropped)
        next.performClick();
        ShadowLooper.idleMainLooper();
        next.performClick();
        ShadowLooper.idleMainLooper();
        // After two advancing taps the same button reads onboarding_start, and a third tap ends
        // onboarding.
        assertEquals(app.getString(R.string.onboarding_start), next.getText().toString());

        next.performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The tutorial flag is read through a new AppPreferences instance over the application.
        assertTrue(new AppPreferences(app).isTutorialStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreTabListsTheConfiguredRowsAndOpensOne() {
        MainActivity main = startMain();
        ((BottomBar) main.findViewById(R.id.bottom_bar)).selectTabAtPosition(4);
        ShadowLooper.idleMainLooper();
        Fragment more = main.getSupportFragmentManager().findFragmentByTag("more");
        RecyclerView rows = more.getView().findViewById(R.id.content);
        layout(rows);

        // The list is expected to hold exactly two rows, the first being a TextView labelled
        // main_profile.
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView profileRow = (TextView) rows.getChildAt(0);
        assertEquals(app.getString(R.string.main_profile), profileRow.getText().toString());
        profileRow.performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries the row's Screen under more_item_extra with key profile, the
        // same shape the next test builds by hand.
        assertEquals("profile", ((Screen) started.getSerializableExtra("more_item_extra")).getKey());
    }

    @Test
    public void eventsRowOpensTheSalePage() {
        // The intent has the shape the more tab sends, a Screen under more_item_extra, here with
        // key EVENTS, so MoreActivity is tested without the main screen.
        Intent intent = new Intent(app, MoreActivity.class).putExtra("more_item_extra", new Screen("EVENTS"));
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof WebLinkFragment);
        WebView webView = page.getView().findViewById(R.id.content);
        // getLastLoadedUrl gives the last address passed to loadUrl on the shadow web view, which
        // must be the custom_url_sale string.
        assertEquals(app.getString(R.string.custom_url_sale), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void promoCodeIsShownInItsDialog() {
        MainActivity main = startMain();
        // showPromo is called directly; only the code text is checked in the dialog.
        main.showPromo(new PromoCode("KINO2024", "Скидка на билет", "До конца месяца"));
        ShadowLooper.idleMainLooper();

        // getLatestDialog returns the dialog most recently created in the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("KINO2024", ((TextView) dialog.findViewById(R.id.tvPromoCode)).getText().toString());
    }

    private MainActivity startMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestPionerApp.passSplash(main);
        return main;
    }
}
