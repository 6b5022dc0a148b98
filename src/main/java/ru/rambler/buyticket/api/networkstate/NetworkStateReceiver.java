/*
 * Forwards each connectivity broadcast to NetworkState, which decides whether its listeners are
 * told.
 */
package ru.rambler.buyticket.api.networkstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes connectivity broadcasts on to the injected {@link NetworkState}.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    NetworkState networkState;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If nothing has been injected, the broadcast is ignored instead of throwing.
        if (networkState != null) {
            networkState.onConnectivityChanged();
        }
    }
}
