/*
 * Static setters that assign GoodsPresenter's package-visible repository and resource fields from
 * code outside the presenter.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;

public final class GoodsPresenterSetters {
    public static void setGoodsInteractor(GoodsPresenter target, OrderRepository value) {
        target.goodsInteractor = value;
    }

    public static void setResourceProvider(GoodsPresenter target, ResourceManager value) {
        target.resourceProvider = value;
    }
}
