/*
 * Gives Moxy a new SnackViewState whenever SnackBarMainPresenter asks for its view state.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SnackBarMainPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SnackViewState();
    }
}
