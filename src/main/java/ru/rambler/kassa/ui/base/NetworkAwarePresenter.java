/*
 * Presenter that reloads data when the network comes back. Once startNetworkListening registers it
 * with NetworkState, onNetworkAvailable hides the error and calls loadData. clearSubscriptions
 * also unregisters it, so a stopped screen stops reacting to reconnects.
 */
package ru.rambler.kassa.ui.base;

import ru.rambler.buyticket.api.networkstate.NetworkState;

public abstract class NetworkAwarePresenter<View extends StateView>
        extends BasePresenter<View>
        implements NetworkState.NetworkStateListener {

    private final NetworkState networkState;

    public NetworkAwarePresenter(NetworkState networkState) {
        this.networkState = networkState;
    }

    public boolean isNetworkAvailable() {
        return networkState.isConnected();
    }

    /**
     * StateViewFragment calls it on a network error.
     */
    public void startNetworkListening() {
        networkState.addListener(this);
    }

    @Override
    public void onStart2() {
        super.onStart2();
    }

    @Override
    public void clearSubscriptions() {
        super.clearSubscriptions();
        // Unregistering here ties listening to the same stop that cancels subscriptions.
        networkState.removeListener(this);
    }

    @Override
    public void onNetworkAvailable() {
        // Requires an attached view.
        getView2().hideError();
        loadData();
    }

    public void openNetworkSettings() {
        getView2().showNetworkSettings();
    }

    protected abstract void loadData();

}
