/*
 * Drives the account screens end to end. The long test starts from the launcher and opens the
 * profile from the more tab. It signs in through the e-mail form, first with a wrong password and
 * then the right one, waits for the stored cards, removes one through its popup and checks the
 * server's list, then signs out. The other tests open the support row, give a return link to the
 * web sign-in page, and deliver a Google code to an auth activity that was recreated. The helpers
 * open the profile directly, fill in the sign-in form, read the server's cards over HTTP and find
 * the list inside a popup.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.rambler.kassa.ui.StandInSdk.layout;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.roughike.bottombar.BottomBar;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.rambler.id.client.activity.AuthGoogleNetworkActivity;
import ru.rambler.id.client.broadcast.AuthGoogleResultReceiver;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.ui.StandInSdk;
import ru.rambler.kinoteatr_auth.presentation.AuthActivity;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText;
import ru.rambler.pioner.TestPionerApp;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.auth.WebAuthActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreActivity;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportActivity;

/**
 * The profile row of the more tab, signing in and out there, its support row, and the web
 * sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signInFromTheLauncherShowsTheStoredCardsOneIsRemovedAndSignOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        TestPionerApp.passSplash(main);
        ((BottomBar) main.findViewById(R.id.bottom_bar)).selectTabAtPosition(4);
        // Idling after the tab switch lets the more fragment's transaction commit, so the lookup
        // by the "more" tag finds it.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = main.getSupportFragmentManager().findFragmentByTag("more").getView().findViewById(R.id.content);
        // The RecyclerView has no child views until it is laid out, and layout gives it a size so
        // the first row exists to be clicked.
        layout(rows);
        rows.getChildAt(0).performClick();
        // Clicking the first row starts MoreActivity, and its intent is taken from the main
        // screen's shadow.
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        View profile = more.get().getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The session controller comes from the shared components, so the sign-in state can be
        // checked without going through the UI.
        SessionController session = AppComponents.getInstance().getStore();

        TextView header = profile.findViewById(R.id.profile_header_text_view);
        // While signed out the header shows the sign-in prompt, and clicking it starts the auth
        // screen.
        assertEquals(app.getString(R.string.profile_auth), header.getText().toString());
        header.performClick();
        Intent started = shadowOf(more.get()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        // The more screen is paused and stopped while auth runs, and the restart below lets it
        // reload for the signed-in user.
        more.pause().stop();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The e-mail option is chosen first, so the e-mail and password fields used by signIn are
        // shown.
        auth.findViewById(ru.rambler.kinoteatr_auth.R.id.signInViaEmail).performClick();
        ShadowLooper.idleMainLooper();
        signIn(auth, "ivan@example.com", "wrong-password");
        StandInSdk.await(() -> StandInSdk.shows(auth, "Неверный e-mail или пароль"));
        // A wrong password must leave the auth screen open and the session signed out.
        assertFalse(auth.isFinishing() || session.isLoggedIn());
        signIn(auth, "ivan@example.com", "ivan-2026");
        // A successful sign-in finishes the auth screen.
        StandInSdk.await(auth::isFinishing);
        assertTrue(session.isLoggedIn());

        // Restarting and resuming the more screen makes the profile load again with the signed-in
        // session.
        more.restart().resume();
        RecyclerView cards = profile.findViewById(R.id.card_list_recycler_view);
        // The cards arrive asynchronously, so the wait ends when the adapter holds two; layout
        // then creates their rows.
        StandInSdk.await(() -> cards.getAdapter().getItemCount() == 2);
        layout(cards);
        assertEquals(2, cards.getChildCount());
        // The card list, sign-out and add-friend views show only when signed in, and the end of
        // the test checks that the last two hide again.
        for (int id : new int[]{R.id.card_list_recycler_view, R.id.logout_text_view, R.id.add_friend_layout}) {
            assertEquals(View.VISIBLE, profile.findViewById(id).getVisibility());
        }

        cards.getChildAt(0).findViewById(R.id.more_image_button).performClick();
        ShadowLooper.idleMainLooper();
        // The card's more button opens a popup, and clicking the first item of its list is
        // expected to remove that card.
        list(shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        StandInSdk.await(() -> cards.getAdapter().getItemCount() == 1);
        // The server's list, fetched with the session's rsid, must keep card-3 and drop card-2, so
        // the removal reached the server and not just the adapter.
        String held = serverCards(session.getAuthBundleRsid());
        assertTrue(held.contains("card-3") && !held.contains("card-2"));

        profile.findViewById(R.id.logout_text_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(session.isLoggedIn());
        assertEquals(View.GONE, profile.findViewById(R.id.logout_text_view).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.add_friend_layout).getVisibility());
    }

    @Test
    public void supportRowListsTheContacts() throws InterruptedException {
        Fragment profile = openProfile();
        profile.getView().findViewById(R.id.support_view_layout).performClick();
        Intent started = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), started.getComponent().getClassName());

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, started).setup().get();
        RecyclerView contacts = support.findViewById(R.id.contacts_recycler_view);
        // Polls at most 100 times at 50 ms, about 5 s, idling the looper each time so the
        // asynchronous contacts load can reach the adapter.
        for (int i = 0; i < 100 && contacts.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(contacts.getAdapter().getItemCount() > 0);
    }

    @Test
    public void signInPageKeepsTheSessionItReturns() {
        WebAuthActivity activity = Robolectric.buildActivity(WebAuthActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.web_view);
        // The return link uses the app's deep link scheme with an rsid parameter, which the page
        // is expected to store.
        String back = app.getString(R.string.rambler_id_deep_link_scheme) + "://auth?rsid=s42";
        page.loadUrl(back);

        // The client's history callback is invoked directly with the link, which is where the page
        // is expected to read the rsid.
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, back, false);

        assertEquals("s42", new AppPreferences(app).getAuthBundleRsid());
    }

    @Test
    public void googleSignInAnswersTheActivityRecreatedWhileItWaits() {
        // recreate() replaces the activity before the code arrives, so the receiver must answer
        // the new instance.
        ActivityController<AuthGoogleNetworkActivity> google = Robolectric.buildActivity(AuthGoogleNetworkActivity.class).setup().recreate();

        // The broadcast carries the code as the code parameter of its data URI.
        new AuthGoogleResultReceiver().onReceive(app, new Intent("ru.rambler.id.broadcast.code", Uri.parse("https://example.org/auth?code=c42")));

        assertTrue(google.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(google.get()).getResultCode());
        // The code comes back as the oauth_token extra of the result intent.
        assertEquals("c42", shadowOf(google.get()).getResultIntent().getStringExtra("oauth_token"));
    }

    private Fragment openProfile() {
        // The extra opens MoreActivity directly on the profile screen, skipping the launcher path.
        Intent intent = new Intent(app, MoreActivity.class).putExtra("more_item_extra", new Screen("profile"));
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void signIn(AuthActivity auth, String email, String password) {
        ((AuthEditText) auth.findViewById(ru.rambler.kinoteatr_auth.R.id.signInViaEmailEditTextEmail)).setText(email);
        ((AuthEditText) auth.findViewById(ru.rambler.kinoteatr_auth.R.id.signInViaEmailEditTextPassword)).setText(password);
        // Both fields are set before the button is clicked, and callers wait for the outcome
        // themselves.
        auth.findViewById(ru.rambler.kinoteatr_auth.R.id.signInViaEmailBtnSignIn).performClick();
    }

    /** The cards the stand-in server keeps for the session, as its card API lists them. */
    private static String serverCards(String token) throws IOException {
        // The X-Rsid header identifies the session to the server's card API.
        Request request = new Request.Builder().url(TestPionerApp.server().getBaseUrl() + "v1/cards").header("X-Rsid", token).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Searches the view tree depth first for the first ListView and returns null if there is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
