/*
 * Checks DeepLinkParser on OAuth callback links. A link with a known provider and a code becomes a
 * sign-in intent carrying the network, the code as oauth_token and the stored nonce. A link
 * lacking a code is not treated as a callback, and an unknown provider is refused with its
 * message.
 */
package ru.rambler.popcorn.sdk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.popcorn.sdk.exception.UrlParseException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkParserTest {

    @Test
    public void oauthCallbackBecomesTheSignInResult() throws Exception {
        // setNonce takes a whole link, and n1 from its nonce parameter is what the result carries.
        // The nonce is cleared at the end of the test, which a failed assertion before it would
        // skip.
        DeepLinkParser.setNonce("app://auth?nonce=n1");
        String url = "app://auth?provider=vkontakte&code=c42";

        assertTrue(DeepLinkParser.isOauthCallback(url));
        Intent result = DeepLinkParser.buildSocialIntent(url, DeepLinkParser.parseSocialNetwork(url));

        assertEquals(SocialNetwork.VKONTAKTE, result.getSerializableExtra("social_network"));
        assertEquals("c42", result.getStringExtra("oauth_token"));
        assertEquals("n1", result.getStringExtra("nonce"));
        DeepLinkParser.setNonce(null);
    }

    @Test
    public void linksWithoutAKnownProviderAreRejected() {
        assertFalse(DeepLinkParser.isOauthCallback("app://auth?provider=vkontakte"));
        try {
            DeepLinkParser.parseSocialNetwork("app://auth?provider=unknown&code=1");
            fail();
        } catch (UrlParseException expected) {
            assertEquals("Unsupported provider.", expected.getMessage());
        }
    }
}
