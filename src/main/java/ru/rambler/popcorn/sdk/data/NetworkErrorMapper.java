/*
 * Turns any Throwable into a user-facing message. It checks connectivity first, then API errors,
 * and otherwise falls back to a generic loading error.
 */
package ru.rambler.popcorn.sdk.data;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.popcorn.sdk.ErrorsHandler;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;

public class NetworkErrorMapper implements ErrorsHandler {

    private NetworkState networkState;
    private ConfigStorage resourceProvider;

    public NetworkErrorMapper(NetworkState networkState, ConfigStorage resourceProvider) {
        this.networkState = networkState;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public String getErrorMessage(Throwable error) {
        if (!networkState.isConnected()) {
            return resourceProvider.getString(R.string.network_unavailable);
        }
        if (error instanceof ApiException) {
            // Whatever getApiMessage returns is passed to the caller unchanged.
            return ((ApiException) error).getApiMessage();
        }

        return resourceProvider.getString(R.string.error_loading);
    }
}
