package ru.rambler.buyticket.api.networkstate;

/**
 * Sets the network state on a {@link NetworkStateReceiver}.
 */
public final class NetworkStateReceiverInjector {

    public static void injectNetworkState(NetworkStateReceiver receiver, NetworkState networkState) {
        receiver.networkState = networkState;
    }
}
