/*
 * Supplies the cart presenter's view state, a new ShoppingCartViewState on every getViewState
 * call.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ShoppingCartPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ShoppingCartViewState();
    }

}
