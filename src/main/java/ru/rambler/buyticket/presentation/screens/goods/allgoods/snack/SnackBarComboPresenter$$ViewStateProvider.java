/*
 * Gives Moxy a new SnackBarComboViewState for SnackBarComboPresenter each time a view state is
 * requested.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SnackBarComboPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SnackBarComboViewState();
    }
}
