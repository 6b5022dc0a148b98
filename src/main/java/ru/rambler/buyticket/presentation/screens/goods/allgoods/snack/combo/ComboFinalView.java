/*
 * Lists the commands ComboFinalPresenter sends to its screen. The four display calls use
 * AddToEndSingleStrategy, so only the latest of each is replayed to a reattached view, while
 * navigation uses OneExecutionStateStrategy so it runs once and is not replayed.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.goods.GoodsItem2;

public interface ComboFinalView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGoodsGroupData(String imageUrl, String title, String description);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showComboOptions(List<? extends GoodsItem2> added);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTotalPrice(double totalPrice);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCount(int count);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openMainSnackBarFragment();
}
