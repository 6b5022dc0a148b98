package ru.rambler.popcorn.sdk.presentation.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.auth.WebAuthActivity;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreActivity;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfileFragment;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportActivity;

/**
 * The profile row of the more tab, its support row, and the web sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signedOutProfileOffersSignIn() {
        Fragment profile = openProfile();

        assertTrue(profile instanceof ProfileFragment);
        TextView header = profile.getView().findViewById(R.id.profile_header_text_view);
        assertEquals(app.getString(R.string.profile_auth), header.getText().toString());
    }

    @Test
    public void supportRowListsTheContacts() throws InterruptedException {
        Fragment profile = openProfile();
        profile.getView().findViewById(R.id.support_view_layout).performClick();
        Intent started = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), started.getComponent().getClassName());

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, started).setup().get();
        RecyclerView contacts = support.findViewById(R.id.contacts_recycler_view);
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
        String back = app.getString(R.string.rambler_id_deep_link_scheme) + "://auth?rsid=s42";
        page.loadUrl(back);

        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, back, false);

        assertEquals("s42", new AppPreferences(app).getAuthBundleRsid());
    }

    private Fragment openProfile() {
        Intent intent = new Intent(app, MoreActivity.class).putExtra("more_item_extra", new Screen("profile"));
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
