package ru.rambler.buyticket.cache.tickets;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.rambler.buyticket.data.exception.NoConnectionException;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.DebugFlags;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketCacheTest {

    private HttpServer server;
    private TicketCache cache;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html>ticket</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so loadSettings on the next line reads the new domain.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("key_local_domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        DebugFlags.loadSettings(app);
        // DebugFlags holds the stage statically beyond this test, hence the reset in tearDown.
        DebugFlags.setStage(DebugFlags.Stage.LOCAL);
        cache = new TicketCache(app, new OkHttpClient());
    }

    @After
    public void tearDown() {
        DebugFlags.setStage(DebugFlags.Stage.PROD);
        server.stop(0);
    }

    /**
     * The page URL goes in the description field. Both host names reach the same server, so only
     * the host name differs between the two tests.
     */
    private Performance ticket(String slug, String host) {
        return new Performance.PerformanceBuilder().setSlug(slug)
                .setDescription("http://" + host + ":" + server.getAddress().getPort() + "/tickets/" + slug).build();
    }

    @Test
    public void ticketOfTheStageServerIsSavedAsAFile() throws Exception {
        String url = cache.loadTicket(ticket("t1", "127.0.0.1"), true).toBlocking().single();

        assertTrue(url.startsWith("file://"));
        // Strips the scheme to read the saved file and find the page text in it.
        assertTrue(new String(Files.readAllBytes(Paths.get(url.substring("file://".length()))), StandardCharsets.UTF_8).contains("ticket"));
    }

    @Test(expected = NoConnectionException.class)
    public void pageOfAnotherHostIsRefused() throws Throwable {
        // A blocking Rx call may wrap the error in a RuntimeException. Rethrowing its cause lets
        // the expected attribute match NoConnectionException.
        try {
            cache.loadTicket(ticket("t2", "localhost"), true).toBlocking().single();
        } catch (RuntimeException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
