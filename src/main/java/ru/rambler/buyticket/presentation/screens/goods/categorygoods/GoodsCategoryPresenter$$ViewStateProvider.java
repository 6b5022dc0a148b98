/*
 * Gives Moxy the view state that stands between GoodsCategoryPresenter and its attached views.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GoodsCategoryPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GoodsCategoryViewState();
    }
}
