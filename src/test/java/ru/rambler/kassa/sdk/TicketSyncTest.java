/*
 * Checks that the purchase flow's ticket cache matches the server. Each test buys seats through
 * StandInSdk's order and payment calls, reads tickets with the flow's TicketApi and writes them
 * into its TicketStore, then reads the store back. setUp starts the SDK on a new local server and
 * signs in before taking the flow's components; tearDown stops that server. Every Rx call is made
 * blocking with toBlocking().single(), so each step has finished before the next assertion runs.
 */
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

import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.ui.StandInSdk;

/**
 * The signed-in user's tickets come from the server and are kept on the device for the purchase
 * flow's ticket list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketSyncTest {

    private StandInSdk standIn;
    private AppComponents purchaseFlow;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInSdk(RuntimeEnvironment.getApplication());
        // signIn blocks through await until the SDK's store reports a logged-in user, so the
        // components taken on the next line are built after the session exists.
        standIn.signIn("anna@example.com", "anna-2026");
        purchaseFlow = standIn.sdk.getBuyTicketFlow().getComponents();
    }

    @After
    public void tearDown() {
        standIn.close();
    }

    @Test
    public void ticketsSyncIntoTheDeviceAndReadBack() throws Exception {
        // Only the first order key is kept, because that ticket's stored fields are checked below;
        // the second purchase gives the remote list its second entry.
        String film = standIn.buy(5001, "main-1-1");
        standIn.buy(5011, "stage-1-1");
        TicketApi remote = purchaseFlow.getTicketApi();
        TicketStore local = purchaseFlow.getTicketStore();

        // single() expects the fetch to emit exactly one list; each ticket in it is then saved in
        // turn, blocking on every save.
        List<Performance> fetched = remote.fetchAllTickets().toBlocking().single();
        for (Performance ticket : fetched) {
            local.saveTicket(ticket).toBlocking().single();
        }

        // Two purchases should give two saved tickets, so this count shows that none were dropped
        // or merged.
        assertEquals(2, local.getAllTickets().toBlocking().single().size());
        Performance stored = local.getTicketById(film).toBlocking().single();
        assertEquals("Тихая гавань", stored.getName());
        assertEquals("Кинотеатр «Рассвет»", stored.getPosterUrl());
        // The description holds the server's base URL plus tickets/ plus the order key, so the
        // expected value follows whatever port the server started on.
        assertEquals(standIn.server.getBaseUrl() + "tickets/" + film, stored.getDescription());
    }

    @Test
    public void removedTicketLeavesTheDevice() throws Exception {
        String key = standIn.buy(5001, "main-1-1");
        TicketStore local = purchaseFlow.getTicketStore();
        Performance ticket = purchaseFlow.getTicketApi().fetchTicketById(key).toBlocking().single();
        local.saveTicket(ticket).toBlocking().single();

        // After this call the store is expected to hold no ticket under the key.
        local.hasChanges(ticket).toBlocking().single();

        assertNull(local.getTicketById(key).toBlocking().single());
    }
}
