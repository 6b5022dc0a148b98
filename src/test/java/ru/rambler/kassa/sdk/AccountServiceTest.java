package ru.rambler.kassa.sdk;

import static org.junit.Assert.assertEquals;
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
import java.util.List;

import rx.Single;
import ru.rambler.buyticket.data.model.RemoveCardsResponse;
import ru.rambler.kassa.KassaTestServer;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.sdk.session.ValidationResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServiceTest {

    private KassaTestServer server;
    private Component sdk;

    @Before
    public void setUp() throws Exception {
        server = new KassaTestServer();
        sdk = server.startSdk(RuntimeEnvironment.getApplication(), sessionId -> Single.just(new ValidationResult(1, true, sessionId)));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void signedInAccountLoadsItsCardsAndRemovesOne() {
        server.answer("GET /v1/cards", "{\"cards\":["
                + "{\"id\":\"c1\",\"number\":\"4111 **** 1111\",\"payment_system\":\"VISA\",\"card_type\":\"credit\"},"
                + "{\"id\":\"c2\",\"number\":\"5500 **** 0004\",\"payment_system\":\"MASTERCARD\",\"card_type\":\"debit\"}]}");
        server.answer("POST /v1/cards/remove", "{\"removed\":1}");
        sdk.getStore().saveSessionValue("rsid-1");
        assertTrue(sdk.getStore().isLoggedIn());
        AccountService account = sdk.getSessionManager();

        AccountInfo info = account.loadCardsOnly().toBlocking().single();
        assertEquals(2, info.getCards().size());
        assertEquals("VISA", info.getCards().get(0).getPaymentSystem());
        assertEquals("rsid-1", server.rsid("GET /v1/cards"));

        RemoveCardsResponse removed = account.removeCards(Collections.singletonList(info.getCards().get(0))).toBlocking().single();
        assertEquals(1, removed.getRemoved());
        assertTrue(server.body("POST /v1/cards/remove").contains("\"c1\""));
        List<StoredCard> kept = account.getStoredCards().toBlocking().first();
        assertEquals(1, kept.size());
        assertEquals("c2", kept.get(0).getId());
    }

    @Test
    public void lapsedHostSessionSignsTheUserOut() {
        sdk = server.startSdk(RuntimeEnvironment.getApplication(), sessionId -> Single.just(new ValidationResult(1, false, null)));
        sdk.getStore().saveSessionValue("rsid-1");

        sdk.getSessionManager().refreshSession().toBlocking().single();

        assertEquals(false, sdk.getStore().isLoggedIn());
    }
}
