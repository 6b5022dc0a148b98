package ru.rambler.kassa.sdk.api.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.rambler.buyticket.api.networkstate.NetworkState;

/**
 * Receives connectivity broadcasts for the SDK's network state, which the graph injects.
 * NetworkState registers its own receiver while it has listeners, so nothing is left to do here.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    NetworkState networkState;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
