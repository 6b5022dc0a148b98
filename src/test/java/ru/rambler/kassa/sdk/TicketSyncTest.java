package ru.rambler.kassa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import rx.Single;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.KassaTestServer;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.sdk.session.ValidationResult;

/**
 * The user's tickets come from the server and are kept on the device for the purchase flow's
 * ticket list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketSyncTest {

    private KassaTestServer server;
    private Component sdk;

    @Before
    public void setUp() throws Exception {
        server = new KassaTestServer();
        sdk = server.startSdk(RuntimeEnvironment.getApplication(), sessionId -> Single.just(new ValidationResult(1, true, sessionId)));
        sdk.getStore().saveSessionValue("rsid-1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void ticketsSyncIntoTheDeviceAndReadBack() {
        server.answer("GET /v1/tickets", "{\"list\":["
                + "{\"order_key\":\"k1\",\"url\":\"" + server.url() + "pages/k1.html\","
                + "\"event\":{\"id\":42,\"title\":\"The Film\",\"genre\":\"drama\",\"age\":\"16+\",\"length\":120}},"
                + "{\"order_key\":\"k2\",\"url\":\"" + server.url() + "pages/k2.html\",\"event\":{\"id\":43,\"title\":\"Quartet\"}}]}");
        server.answer("GET /pages/k1.html", "<html>k1</html>");
        server.answer("GET /pages/k2.html", "<html>k2</html>");
        AppComponents purchaseFlow = sdk.getBuyTicketFlow().getComponents();
        TicketApi remote = purchaseFlow.getTicketApi();
        TicketStore local = purchaseFlow.getTicketStore();

        List<Performance> fetched = remote.fetchAllTickets().toBlocking().single();
        for (Performance ticket : fetched) {
            local.saveTicket(ticket).toBlocking().single();
        }
        List<Performance> stored = local.getAllTickets().toBlocking().single();

        assertEquals(2, stored.size());
        Performance film = local.getTicketById("k1").toBlocking().single();
        assertEquals("The Film", film.getName());
        assertEquals(16, film.getAgeLimit());
        assertEquals(server.url() + "pages/k1.html", film.getDescription());
        assertEquals("rsid-1", server.rsid("GET /v1/tickets"));
    }

    @Test
    public void removedTicketLeavesTheDevice() {
        server.answer("GET /v1/tickets", "{\"list\":[{\"order_key\":\"k1\",\"url\":\"" + server.url() + "pages/k1.html\"}]}");
        TicketStore local = sdk.getBuyTicketFlow().getComponents().getTicketStore();
        Performance ticket = sdk.getBuyTicketFlow().getComponents().getTicketApi().fetchTicketById("k1").toBlocking().single();
        local.saveTicket(ticket).toBlocking().single();

        local.hasChanges(ticket).toBlocking().single();

        assertNull(local.getTicketById("k1").toBlocking().single());
    }
}
