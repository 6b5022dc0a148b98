package ru.rambler.pioner;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ru.rambler.id.client.network.IdHost;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kinoteatr_auth.KinoteatrAuthImpl;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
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

    /**
     * Lets the splash do its job as on a first start: the location request is answered "don't
     * allow", and the clock and background work run until a city is saved and the splash is gone.
     */
    public static void passSplash(MainActivity activity) {
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < 300 && activity.getSupportFragmentManager().findFragmentById(R.id.splash) != null; i++) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
