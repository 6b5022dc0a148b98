/*
 * Moxy view contract for the main snack screen. Discount block visibility and the banner list use
 * AddToEndSingleStrategy, so only the latest call of each is kept and replayed to a view that
 * attaches later. Every other command is skipped when no view is attached.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsLabel;

@StateStrategyType(value=SkipStrategy.class)
public interface SnackBarMainView extends MvpView {
    @StateStrategyType(value=AddToEndSingleStrategy.class)
    void setDiscountsBlockVisible(boolean visible);

    @StateStrategyType(value=AddToEndSingleStrategy.class)
    void setDiscountBanners(List<? extends GoodsLabel> banners);

    void showLoading(boolean loading);

    void navigateToPreviousScreen();

    void showErrorMessage(String message);

    void navigateToNextScreen(Order3 order);

    void setConcessionCount(int itemId, int count);

    void setBasketCount(int count);

    void showShoppingCart();
}
