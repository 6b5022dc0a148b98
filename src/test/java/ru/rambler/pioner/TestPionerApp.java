package ru.rambler.pioner;

import android.preference.PreferenceManager;

import java.io.IOException;

import ru.rambler.id.client.network.IdHost;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kinoteatr_auth.KinoteatrAuthImpl;
import server.StandInServer;

/**
 * The app as Robolectric starts it for tests (it takes Test + the manifest's Application): a fresh
 * stand-in server on 127.0.0.1, and the app's stage setting (LOCAL, with the server's address)
 * and sign-in settings pointed at it before the app starts.
 */
public class TestPionerApp extends PionerApp {

    private static StandInServer server;

    /**
     * The server the running app talks to.
     */
    public static StandInServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        try {
            server = new StandInServer().start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("key_stage", DebugFlags.Stage.LOCAL.name())
                .putString("key_local_domain", server.getBaseUrl())
                .commit();
        IdHost.setUrl(server.getBaseUrl() + "id/");
        KinoteatrAuthImpl.setApiUrl(server.getBaseUrl() + "kinoteatr-auth/");
        super.onCreate();
    }
}
