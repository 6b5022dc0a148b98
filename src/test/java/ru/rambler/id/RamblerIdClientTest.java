package ru.rambler.id;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.rambler.id.client.RamblerIdClient;
import ru.rambler.id.client.network.IdHost;
import ru.rambler.id.exception.ApiErrorException;
import ru.rambler.kinoteatr_auth.AuthTestServer;

/**
 * The ID client as the ticket office's account service calls it, over JSON-RPC to a server on this
 * machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RamblerIdClientTest {
    private AuthTestServer server;
    private RamblerIdClient client;

    @Before
    public void setUp() throws Exception {
        server = new AuthTestServer();
        IdHost.setUrl(server.url("id/"));
        client = new RamblerIdClient("", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getProfileReadsTheProfileOfTheSession() {
        server.addUser("user@example.com", "secret1");
        String token = server.signIn("user@example.com", "secret1");

        assertEquals("user@example.com", client.getProfile(null, token).email);
    }

    @Test(expected = ApiErrorException.class)
    public void aSessionTheServerDoesNotKnowFailsWithItsError() {
        client.getProfile(null, "unknown");
    }
}
