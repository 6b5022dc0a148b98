/*
 * Robolectric test of two web sign-in activities and RamblerIdContentProvider. Each activity holds
 * a WebView inside R.id.container. The test drives that WebView's client with a redirect URL, and
 * the activity finishes with RESULT_OK, copying the redirect's query values into its result
 * intent. The provider test inserts one chain id, reads it back and deletes it.
 */
package ru.rambler.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.id.cache.provider.RamblerIdContentProvider;
import ru.rambler.id.client.activity.AuthSocialNetworkActivity;
import ru.rambler.id.client.activity.MailRegistrationNetworkActivity;
import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.id.client.network.IdHost;

/**
 * The ID service's web sign-in screens, which hand their result back to the screen that started
 * them, and the chain-id store other apps read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSignInTest {

    @Test
    public void socialNetworkPageHandsBackTheToken() {
        Intent intent = AuthSocialNetworkActivity.createIntent(RuntimeEnvironment.getApplication(), SocialNetwork.VKONTAKTE);
        // setup() runs the activity through create, start and resume, so the page has been loaded
        // before it is inspected.
        Activity activity = Robolectric.buildActivity(AuthSocialNetworkActivity.class, intent).setup().get();
        WebView page = page(activity);
        // The first page loaded is the host's "oauth-20/" path, taken from the static IdHost URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(IdHost.getUrl() + "oauth-20/"));

        // The test calls the WebViewClient directly with the redirect, the same call a real page
        // load would make.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "sdk://auth?oauth_token=abc&oauth_verifier=v1");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // oauth_token and oauth_verifier keep their query names as extra keys, and the chosen
        // network is added as "social_network".
        assertEquals("abc", result.getStringExtra("oauth_token"));
        assertEquals("v1", result.getStringExtra("oauth_verifier"));
        assertEquals(SocialNetwork.VKONTAKTE, result.getSerializableExtra("social_network"));
    }

    @Test
    public void mailRegistrationPageHandsBackTheSession() {
        // Unlike the social activity, this one is started with a plain explicit Intent, not a
        // factory method.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailRegistrationNetworkActivity.class);
        Activity activity = Robolectric.buildActivity(MailRegistrationNetworkActivity.class, intent).setup().get();
        WebView page = page(activity);

        // A redirect on the "mailregistration" scheme carries the session id in rsid, and it is
        // returned under the same key.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailregistration://done?rsid=r1");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("r1", shadowOf(activity).getResultIntent().getStringExtra("rsid"));
    }

    @Test
    public void chainIdsAreStoredReadAndCleared() {
        // The authority is the package name plus ".rambleridprovider", and the provider is
        // registered under exactly that.
        String authority = RuntimeEnvironment.getApplication().getPackageName() + ".rambleridprovider";
        RamblerIdContentProvider provider = Robolectric.setupContentProvider(RamblerIdContentProvider.class, authority);
        // All three operations use the "chain_id" path of that authority.
        Uri uri = Uri.parse("content://" + authority + "/chain_id");
        ContentValues values = new ContentValues();
        values.put("chain_id", "c1");
        provider.insert(uri, values);

        // try-with-resources closes the cursor once the row count has been read.
        try (Cursor rows = provider.query(uri, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
        // delete with no selection returns the number of rows removed, here the one row inserted
        // above.
        assertEquals(1, provider.delete(uri, null, null));
    }

    private static WebView page(Activity activity) {
        // Takes the first child of R.id.container as the WebView; the cast fails if the layout
        // puts anything else there.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }
}
