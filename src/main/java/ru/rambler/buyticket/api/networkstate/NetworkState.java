package ru.rambler.buyticket.api.networkstate;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the device is online and calls its listeners back when the connection returns.
 * A connectivity receiver is registered while at least one listener is attached.
 */
public class NetworkState {

    public interface NetworkStateListener {
        void onNetworkAvailable();
    }

    private final Context context;
    private final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    private NetworkStateReceiver receiver;
    private boolean connected;

    public NetworkState(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connected = isConnected();
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public synchronized void addListener(NetworkStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (receiver == null) {
            receiver = new NetworkStateReceiver();
            NetworkStateReceiverInjector.injectNetworkState(receiver, this);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Called by the receiver on every connectivity change; listeners hear only of a return to
     * online.
     */
    void onConnectivityChanged() {
        boolean wasConnected = connected;
        connected = isConnected();
        if (connected && !wasConnected) {
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkAvailable();
            }
        }
    }
}
