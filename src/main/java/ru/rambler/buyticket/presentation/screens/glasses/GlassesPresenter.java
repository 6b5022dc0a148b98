/*
 * Network-aware presenter for the info screen that loads nothing; on next it asks the attached
 * view's host activity to navigate onward with the flag true.
 */
package ru.rambler.buyticket.presentation.screens.glasses;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class GlassesPresenter extends NetworkAwarePresenter<GlassesView> {
    public GlassesPresenter(NetworkState networkState) {
        super(networkState);
    }

    @Override
    protected void loadData() {

    }

    public void onNextClicked() {
        getAttachedView().getHostActivity().navigateToWithFlag(getAttachedView(), true);
    }
}
