package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.core.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;

/**
 * Each method assigns one presenter field directly, so orderRepository, resourceManager and
 * networkState must stay non-private and writable.
 */
public final class SnackBarMainPresenterInjector {
    public static void injectOrderRepository(SnackBarMainPresenter presenter, OrderRepository orderRepository) {
        presenter.orderRepository = orderRepository;
    }

    public static void injectResourceManager(SnackBarMainPresenter presenter, ResourceManager resourceManager) {
        presenter.resourceManager = resourceManager;
    }

    public static void injectNetworkState(SnackBarMainPresenter presenter, NetworkState networkState) {
        presenter.networkState = networkState;
    }
}
