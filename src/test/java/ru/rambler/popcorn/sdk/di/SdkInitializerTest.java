/*
 * Checks that the app's start publishes a sign-in component whose API the session gateway uses to
 * validate session ids, and that the published SDK component is an AppComponent. The test signs in
 * against the test server, then asks the gateway about the new session's id and about an id that
 * no session has.
 */
package ru.rambler.popcorn.sdk.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.rambler.kassa.sdk.session.SdkStorage;
import ru.rambler.kassa.sdk.session.ValidationResult;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;
import ru.rambler.kinoteatr_auth.data.model.AuthRequest;
import ru.rambler.kinoteatr_auth.data.session.UserSession;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponentHolder;

/**
 * What the app's start (SdkInitializer) publishes: the sign-in graph, whose API checks the
 * sessions the payment SDK is handed, and the SDK graph built on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @Test
    public void paymentSdkChecksSessionsWithThePublishedSignInGraph() {
        KinoteatrAuthApiService api = KinoteatrAuthComponentHolder.companion.getComponent().kinoteatrAuthApiService();
        // blockingGet waits for the sign-in call, and the returned session supplies both the id
        // passed to the gateway and the token the check must hand back.
        UserSession session = api.signIn(AuthRequest.credentials("anna@example.com", "anna-2026")).blockingGet().getSession();
        SdkStorage gateway = new KinoteatrSessionGateway(api);

        // The gateway takes the session id as a string, so the numeric id is converted with
        // String.valueOf.
        ValidationResult signedIn = gateway.checkSession(String.valueOf(session.getId())).toBlocking().value();
        // "0" is expected to match no session, so its result must be invalid.
        ValidationResult unknown = gateway.checkSession("0").toBlocking().value();

        assertTrue(signedIn.isValid());
        assertEquals(session.getToken(), signedIn.getToken());
        assertFalse(unknown.isValid());
        assertTrue(SdkComponentHolder.getComponent() instanceof AppComponent);
    }
}
