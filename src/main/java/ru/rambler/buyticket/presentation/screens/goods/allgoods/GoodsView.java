/*
 * Commands the goods presenter sends to its screen, each tagged with a Moxy strategy.
 * AddToEndSingle commands are stored, keeping only the latest call of each, and replayed to a
 * newly attached view. Skip commands run only on a view that is attached at that moment and are
 * dropped otherwise. As a result the goods list and loading state survive recreation, while
 * navigation, errors and tab selection run at most once.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;

public interface GoodsView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGoods(List<GoodsOrder> goods);

    @StateStrategyType(SkipStrategy.class)
    void selectCategory(int position);

    @StateStrategyType(SkipStrategy.class)
    void goBack();

    @StateStrategyType(SkipStrategy.class)
    void openCart();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLoading(boolean loading);

    @StateStrategyType(SkipStrategy.class)
    void openPayment(Order3 order);

    @StateStrategyType(SkipStrategy.class)
    void showError(String text);

    /**
     * From here on the commands repeat earlier ones under other names with the same strategies,
     * and GoodsFragment forwards each to its counterpart.
     */
    @StateStrategyType(SkipStrategy.class)
    void navigateToPreviousScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContent(List<GoodsOrder> goods);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoading(boolean loading);

    @StateStrategyType(SkipStrategy.class)
    void navigateToNextScreen(Order3 order);

    @StateStrategyType(SkipStrategy.class)
    void showErrorMessage(String message);

    @StateStrategyType(SkipStrategy.class)
    void showShoppingCart();

    @StateStrategyType(SkipStrategy.class)
    void showTab(int position);
}
