package ru.rambler.kassa.sdk.api.services;

import ru.rambler.buyticket.api.networkstate.NetworkState;

/**
 * Sets the network state on a {@link NetworkStateReceiver}.
 */

public final class NetworkStateInjector {

    /**
     * Writes the receiver's field directly, replacing any earlier state; null is stored as given.
     */
    public static void injectNetworkState(NetworkStateReceiver receiver, NetworkState networkState) {
        receiver.networkState = networkState;
    }
}
