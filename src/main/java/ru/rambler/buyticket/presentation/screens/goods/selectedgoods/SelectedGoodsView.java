/*
 * Commands the presenter sends to the screen, and how Moxy's view state keeps each one for replay
 * to a newly attached view.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.goods.GoodsProduct;
import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.ListItem;

public interface SelectedGoodsView extends MvpView {

    /**
     * AddToEndStrategy appends each call, so every call is replayed in order on reattach.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void showGoodsInfo(String goodsTitle, String goodsDesc);

    /**
     * AddToEndSingleStrategy keeps only the latest call of this command, so a reattached view gets
     * just the current list.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOptions(List<ListItem> items);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCounts(int selectedCount, double totalPrice, int maxCount);

    /**
     * SkipStrategy stores nothing, so one-shot actions such as adding to the cart are never
     * replayed after recreation.
     */
    @StateStrategyType(SkipStrategy.class)
    void addToCart(GoodsProduct goodsProduct, double totalPrice);

    @StateStrategyType(SkipStrategy.class)
    void close();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGoods(List<ListItem> items);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateCountAndPrice(int count, double price, int maxCount);

    @StateStrategyType(SkipStrategy.class)
    void addGoodsAndClose(GoodsProduct goods, double price);
}
