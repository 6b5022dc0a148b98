/*
 * Gives Moxy a new GoodsView$$State for GoodsPresenter, which queues view commands and replays
 * them by strategy.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GoodsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GoodsView$$State();
    }
}
