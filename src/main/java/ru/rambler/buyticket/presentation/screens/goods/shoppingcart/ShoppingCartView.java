/*
 * Contract the cart presenter drives. The strategy on each method decides whether a call is kept
 * and replayed to a view that attaches later.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import androidx.annotation.NonNull;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;

/**
 * By default calls are not stored, so a view attached afterwards never receives them.
 */
@StateStrategyType(SkipStrategy.class)
public interface ShoppingCartView extends MvpView {

    /**
     * Setting up the pager clears every queued command first, so replay restarts from this call.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void setupGoodsAndTicketsViewPager(@NonNull List<? extends GoodsProduct> goods, List<? extends Ticket2> tickets);

    /**
     * Only the most recent totals are kept for replay; an earlier queued totals command is
     * replaced.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTotalPriceAndCounts(double total, int ticketsCount, Integer goodsCount);

    void updateItemCount(@NonNull GoodsProduct selectedGood, int itemPosition);

    void showDeleteGoodDialog(@NonNull GoodsProduct selectedGood, int itemPosition);

    void deleteItemInPosition(int itemPosition);

    void navigateToNextScreen();

    void navigateToPreviousScreen();

    /**
     * Same keep-latest rule as the totals: only the last loading flag is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoading(boolean showLoading);

    void showErrorMessage(String errorMessage);
}
