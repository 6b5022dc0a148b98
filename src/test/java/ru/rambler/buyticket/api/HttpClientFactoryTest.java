package ru.rambler.buyticket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import ru.rambler.buyticket.ApiTestServer;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.accounts.DeviceIdentity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientFactoryTest {

    @Test
    public void requestsCarryTheKeyOfTheChosenStageAndTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The build names the app's version; "rc" builds report their release number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5-rc1";
        DebugFlags.Stage prod = stage(true);
        StagePreferences stagePreferences = new StagePreferences(app, prod, "prod-key", "test-key", "Kino");

        try (ApiTestServer server = new ApiTestServer().answer("GET /v1/sessions/1", "{}")) {
            Headers sent = send(server, stagePreferences, "rsid-1");
            assertEquals("prod-key", sent.getFirst("X-Application-Key"));
            assertEquals("rsid-1", sent.getFirst("K-Session-Id"));
            assertTrue(sent.getFirst("User-Agent").startsWith("Kino/2.5 (Android "));
            assertEquals(new DeviceIdentity(app).saltedHash(sent.getFirst("X-Auth-Timestamp")), sent.getFirst("X-Auth-Token"));

            stagePreferences.setStage(stage(false));
            StagePreferences restarted = new StagePreferences(app, prod, "prod-key", "test-key", "Kino");
            assertEquals(stage(false), restarted.getStage());
            sent = send(server, restarted, null);
            assertEquals("test-key", sent.getFirst("X-Application-Key"));
            assertNull(sent.getFirst("K-Session-Id"));
        }
    }

    private static Headers send(ApiTestServer server, StagePreferences stagePreferences, String rsid) throws Exception {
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
        OkHttpClient client = HttpClientFactory.createHttpClient(app, stagePreferences, session, new DeviceIdentity(app), "K-Session-Id");
        client.newCall(new Request.Builder().url(server.url() + "v1/sessions/1").build()).execute().close();
        return server.headers("GET /v1/sessions/1");
    }

    private static DebugFlags.Stage stage(boolean prod) {
        for (DebugFlags.Stage stage : DebugFlags.Stage.values()) {
            if ((stage.getWidgetKey() == DebugFlags.Environment.PROD) == prod) {
                return stage;
            }
        }
        throw new AssertionError("no such stage");
    }
}
