/*
 * NetworkState must call its listeners when the connection comes back. Two identical connectivity
 * broadcasts must count only once, and a removed listener must not be called. The active network
 * is set on Robolectric's ConnectivityManager shadow before each broadcast.
 */
package ru.rambler.buyticket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

import ru.rambler.buyticket.api.networkstate.NetworkState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStateTest {

    @Test
    public void listenersHearWhenTheConnectionReturns() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network when the tracker is created, so it starts disconnected.
        shadowOf(manager).setActiveNetworkInfo(null);
        NetworkState networkState = new NetworkState(app);
        AtomicInteger calls = new AtomicInteger();
        // Each callback adds one to calls.
        NetworkState.NetworkStateListener listener = calls::incrementAndGet;
        networkState.addListener(listener);
        assertFalse(networkState.isConnected());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so nothing is counted until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());

        // After removal, a full drop-and-return cycle must leave the count at 1.
        networkState.removeListener(listener);
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());
    }
}
