/*
 * Static setters that assign each of the presenter's three injected public fields directly from a
 * given value, one method per field, with no checks.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;

public final class ShoppingCartPresenterInjector {

    public static void injectDataProvider(ShoppingCartPresenter presenter, OrderRepository value) {
        presenter.dataProvider = value;
    }

    public static void injectResourceManager(ShoppingCartPresenter presenter, ResourceManager value) {
        presenter.resourceManager = value;
    }

    public static void injectNetworkStateManager(ShoppingCartPresenter presenter, NetworkState value) {
        presenter.networkStateManager = value;
    }

}
