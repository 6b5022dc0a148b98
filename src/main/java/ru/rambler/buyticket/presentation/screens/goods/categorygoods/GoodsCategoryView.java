/*
 * Lists the two one-off reactions the presenter can ask of the category screen.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import moxy.MvpView;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.goods.Goods;

public interface GoodsCategoryView extends MvpView {
    /**
     * SkipStrategy keeps the command out of the replay history, so a view that attaches later does
     * not reopen the dialog or show the toast again.
     */
    @StateStrategyType(SkipStrategy.class)
    void showSelectedGoods(Goods goods, int subGoodsIndex);

    @StateStrategyType(SkipStrategy.class)
    void showMaxLimitMessage();
}
