/*
 * Supplies Moxy with the view state for CheckoutPresenter, returning a new CheckoutViewState on
 * every call.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CheckoutPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckoutViewState();
    }
}
