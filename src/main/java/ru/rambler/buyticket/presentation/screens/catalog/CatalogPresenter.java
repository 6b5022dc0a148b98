package ru.rambler.buyticket.presentation.screens.catalog;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.kassa.ui.base.StateView;

/**
 * Presenter of the catalogue screen that the graph provides (getCatalogScreen). No screen of the
 * purchase flow shows a catalogue of its own, so there is nothing to load.
 */
public class CatalogPresenter extends NetworkAwarePresenter<StateView> {

    public CatalogPresenter(NetworkState networkState) {
        super(networkState);
    }

    @Override
    protected void loadData() {
    }
}
