/*
 * Robolectric test of the SDK's AccountService after a sign-in through StandInSdk. One test loads
 * the account's single card, removes it, and checks that both the stored list and a fresh load are
 * empty. The other shows that refreshSession keeps the sign-in while the server knows the session,
 * and ends it once the saved session secret is one the server never issued.
 */
package ru.rambler.kassa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import ru.rambler.buyticket.data.model.RemoveCardsResponse;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.ui.StandInSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServiceTest {

    private StandInSdk standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void signedInAccountLoadsItsCardsAndRemovesOne() {
        // Signing in first is required, because cards and session refresh apply to a signed-in
        // account.
        standIn.signIn("anna@example.com", "anna-2026");
        assertTrue(standIn.sdk.getStore().isLoggedIn());
        AccountService account = standIn.sdk.getSessionManager();

        // loadCardsOnly returns an AccountInfo whose single card has id "card-1" and payment
        // system "visa".
        AccountInfo info = account.loadCardsOnly().toBlocking().single();
        assertEquals(1, info.getCards().size());
        assertEquals("card-1", info.getCards().get(0).getId());
        assertEquals("visa", info.getCards().get(0).getPaymentSystem());

        // removeCards takes a list, and getRemoved reports how many of its cards were removed,
        // here 1.
        RemoveCardsResponse removed = account.removeCards(Collections.singletonList(info.getCards().get(0))).toBlocking().single();
        assertEquals(1, removed.getRemoved());
        assertEquals(0, account.getStoredCards().toBlocking().first().size());
        assertEquals(0, account.loadCardsOnly().toBlocking().single().getCards().size());
    }

    @Test
    public void hostSessionStaysWhileTheSignInServerHoldsIt() {
        standIn.signIn("anna@example.com", "anna-2026");
        Component sdk = standIn.sdk;

        // Refresh with the session from sign-in must leave the store signed in.
        sdk.getSessionManager().refreshSession().toBlocking().single();
        assertTrue(sdk.getStore().isLoggedIn());

        // a session id the sign-in server never issued
        sdk.getStore().saveSessionSecret("999");
        // refreshSession still completes normally with the unknown secret, but the store ends up
        // signed out.
        sdk.getSessionManager().refreshSession().toBlocking().single();
        assertFalse(sdk.getStore().isLoggedIn());
    }
}
