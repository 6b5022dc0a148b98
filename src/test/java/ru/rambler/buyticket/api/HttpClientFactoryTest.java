/*
 * Checks the headers that HttpClientFactory's client adds to a request. These are the current
 * stage's application key, the session id under the header name passed in, a User-Agent built from
 * the app name and version, and a token tied to the sent timestamp. A network interceptor appended
 * to the built client records the headers, and one request to StandInServer carries them. The
 * stage is then switched and a new StagePreferences is read, showing that the choice is stored and
 * selects the other key.
 */
package ru.rambler.buyticket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.accounts.DeviceIdentity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientFactoryTest {

    @Test
    public void requestsCarryTheKeyOfTheChosenStageAndTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The build names the app's version; "rc" builds report their release number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5-rc1";
        DebugFlags.Stage prod = stage(true);
        // The two key strings are asserted below for the production and the non-production stage,
        // and the app name appears in the User-Agent.
        StagePreferences stagePreferences = new StagePreferences(app, prod, "prod-key", "test-key", "Kino");

        StandInServer server = new StandInServer().start(0);
        try {
            Headers sent = send(server, stagePreferences, "rsid-1");
            assertEquals("prod-key", sent.get("X-Application-Key"));
            assertEquals("rsid-1", sent.get("K-Session-Id"));
            // With versionName 2.5-rc1 the agent must begin with the app name and /2.5, so the rc
            // suffix is left out.
            assertTrue(sent.get("User-Agent").startsWith("Kino/2.5 (Android "));
            // The token must equal the salted hash of the timestamp header sent with the same
            // request.
            assertEquals(new DeviceIdentity(app).saltedHash(sent.get("X-Auth-Timestamp")), sent.get("X-Auth-Token"));

            // The new stage is stored. A second StagePreferences, built with the production
            // default, still reports it.
            stagePreferences.setStage(stage(false));
            StagePreferences restarted = new StagePreferences(app, prod, "prod-key", "test-key", "Kino");
            assertEquals(stage(false), restarted.getStage());
            // A null rsid leaves the session header out rather than sending it empty.
            sent = send(server, restarted, null);
            assertEquals("test-key", sent.get("X-Application-Key"));
            assertNull(sent.get("K-Session-Id"));
        } finally {
            server.stop();
        }
    }

    /**
     * The headers of a request as they leave the app's client for the server.
     */
    private static Headers send(StandInServer server, StagePreferences stagePreferences, String rsid) throws Exception {
        // The session only supplies the given rsid; logout does nothing.
        AuthSession session = new AuthSession() {
            @Override
            public String getAuthBundleRsid() {
                return rsid;
            }

            @Override
            public void logout() {
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Headers> sent = new AtomicReference<>();
        // Network interceptors run after OkHttp's application interceptors. This one therefore
        // sees the headers the factory's client has already added.
        OkHttpClient client = HttpClientFactory.createHttpClient(app, stagePreferences, session, new DeviceIdentity(app), "K-Session-Id")
                .newBuilder().addNetworkInterceptor(chain -> {
                    sent.set(chain.request().headers());
                    return chain.proceed(chain.request());
                }).build();
        // The response is closed at once because only the outgoing headers are checked.
        client.newCall(new Request.Builder().url(server.getBaseUrl() + "v1/sessions/5001").build()).execute().close();
        return sent.get();
    }

    /**
     * Returns the first stage whose widget key is, or is not, the production environment. Throws
     * AssertionError when none matches.
     */
    private static DebugFlags.Stage stage(boolean prod) {
        for (DebugFlags.Stage stage : DebugFlags.Stage.values()) {
            if ((stage.getWidgetKey() == DebugFlags.Environment.PROD) == prod) {
                return stage;
            }
        }
        throw new AssertionError("no such stage");
    }
}
