/*
 * Web-link presenter: it hands NetworkState to NetworkAwarePresenter, and its loadData does
 * nothing because the WebView loads the page itself.
 */
package ru.rambler.popcorn.sdk.presentation.screens.weblink;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.kassa.ui.base.StateView;

public class WebLinkPresenter extends NetworkAwarePresenter<StateView> {

    public WebLinkPresenter(NetworkState networkState) {
        super(networkState);
    }

    @Override
    protected void loadData() {

    }
}
