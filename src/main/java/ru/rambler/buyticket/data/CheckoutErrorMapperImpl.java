/*
 * Picks the message shown for a failed checkout from the network state and string resources it is
 * given.
 */
package ru.rambler.buyticket.data;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.ResourceManager;

/**
 * Being offline comes first; then the server's own message; else a general text.
 */
public class CheckoutErrorMapperImpl implements CheckoutErrorMapper {

    private final NetworkState networkState;
    private final ResourceManager resourceManager;

    public CheckoutErrorMapperImpl(NetworkState networkState, ResourceManager resourceManager) {
        this.networkState = networkState;
        this.resourceManager = resourceManager;
    }

    @Override
    public String getErrorMessage(Throwable error) {
        // Checked first, so even an ApiException gets the offline text while the device is
        // disconnected.
        if (!networkState.isConnected()) {
            return resourceManager.getString(R.string.network_unavailable);
        } else if (error instanceof ApiException) {
            // Returns the server's message as is; if getApiMessage gives null, the caller gets
            // null.
            return ((ApiException) error).getApiMessage();
        }
        // Reached by any other throwable, and by a null error, because instanceof is false for
        // null.
        return resourceManager.getString(R.string.could_not_load_data);
    }
}
