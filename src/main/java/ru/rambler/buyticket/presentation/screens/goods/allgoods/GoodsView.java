package ru.rambler.buyticket.presentation.screens.goods.allgoods;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.CreatedOrder;
import ru.rambler.buyticket.data.vo.goods.GoodsCategory;

public interface GoodsView extends MvpView {
    /**
     * AddToEndSingle keeps only the last call and replays it to a reattached view.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGoods(List<GoodsCategory> goods);

    /**
     * Skip commands run only on an attached view and are never replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void selectCategory(int position);

    @StateStrategyType(SkipStrategy.class)
    void goBack();

    @StateStrategyType(SkipStrategy.class)
    void openCart();

    /**
     * Kept, so a recreated view shows the current loading state.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLoading(boolean loading);

    @StateStrategyType(SkipStrategy.class)
    void openPayment(CreatedOrder order);

    @StateStrategyType(SkipStrategy.class)
    void showError(String text);
}
