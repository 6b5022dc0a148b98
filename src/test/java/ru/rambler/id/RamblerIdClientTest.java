/*
 * Robolectric test of RamblerIdClient against a StandInServer started for each test. The static
 * IdHost URL is pointed at the server's "id/" path before the client is built. A sign-in returns a
 * session id whose profile can then be read, and an unknown session fails with ApiErrorException.
 */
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
import ru.rambler.id.client.model.external.Profile;
import ru.rambler.id.client.model.external.request.LoginRequest;
import ru.rambler.id.client.network.IdHost;
import ru.rambler.id.exception.ApiErrorException;
import server.StandInServer;

/**
 * The ID client as the ticket office's account service calls it, over JSON-RPC to a server on this
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RamblerIdClientTest {
    private StandInServer server;
    private RamblerIdClient client;

    @Before
    public void setUp() throws Exception {
        // The server starts on port 0 and its real base URL is read back, so the test fixes no
        // port.
        server = new StandInServer().start(0);
        // IdHost is static and is set before the client is constructed, so the client's requests
        // go to this server.
        IdHost.setUrl(server.getBaseUrl() + "id/");
        client = new RamblerIdClient("", "");
    }

    @After
    public void tearDown() {
        // Stops the server after each test, which also frees the port taken in setUp.
        server.stop();
    }

    @Test
    public void signInByEmailGivesTheSessionWhoseProfileIsRead() {
        // loginRambler returns the session id as a plain string.
        String rsid = client.loginRambler(new LoginRequest("anna@example.com", "anna-2026"));

        // That session id goes in as the second argument, with null as the first.
        Profile profile = client.getProfile(null, rsid);
        assertEquals("anna@example.com", profile.email);
        assertEquals("Анна", profile.getFirstName());
    }

    @Test(expected = ApiErrorException.class)
    public void aSessionTheServerDoesNotKnowFailsWithItsError() {
        // No return value is checked, because only the thrown ApiErrorException is expected.
        client.getProfile(null, "unknown");
    }
}
