package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsLabel;

/**
 * Commands default to SkipStrategy. They reach only attached views and are lost otherwise.
 */
@StateStrategyType(value=SkipStrategy.class)
public interface SnackBarView extends MvpView {
    /**
     * AddToEndSingleStrategy keeps only the latest call of this method and replays it to a
     * reattached view, so banner visibility survives view recreation.
     */
    @StateStrategyType(value=AddToEndSingleStrategy.class)
    void setDiscountBannersVisible(boolean visible);

    /**
     * Only the latest banner list is kept and replayed on reattach.
     */
    @StateStrategyType(value=AddToEndSingleStrategy.class)
    void showDiscountBanners(List<? extends GoodsLabel> banners);

    void setLoading(boolean loading);

    void hideProgress();

    void showMessage(String message);

    void showOrder(Order3 order);

    void updateItemCount(int itemId, int count);

    void selectCategory(int position);
}
