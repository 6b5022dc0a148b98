/*
 * Sets a SnackBarMainPresenter's order repository, resource manager and network state from
 * outside, one field per static call. The three calls touch separate fields, so their order does
 * not matter, but each must run before the presenter uses that field.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;

/**
 * Each method assigns one presenter field directly, so dataProvider, resourceManager and
 * networkStateManager must stay non-private and writable.
 */
public final class SnackBarMainPresenterInjector {
    public static void injectDataProvider(SnackBarMainPresenter presenter, OrderRepository orderRepository) {
        presenter.dataProvider = orderRepository;
    }

    public static void injectResourceManager(SnackBarMainPresenter presenter, ResourceManager resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    public static void injectNetworkStateManager(SnackBarMainPresenter presenter, NetworkState networkState) {
        presenter.networkStateManager = networkState;
    }
}
