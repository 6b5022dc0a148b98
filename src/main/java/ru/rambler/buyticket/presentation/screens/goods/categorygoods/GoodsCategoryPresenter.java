/*
 * Decides how a tap on goods is answered, by comparing the already selected quantity with the
 * goods' count limit.
 */
package ru.rambler.buyticket.presentation.screens.goods.categorygoods;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import ru.rambler.buyticket.data.vo.goods.Goods;

@InjectViewState
public class GoodsCategoryPresenter extends MvpPresenter<GoodsCategoryView> {

    public void selectGoods(Goods goods, int selectedCount) {
        int count = goods.getCount();
        // With a count of 3, a selected total of 2 opens the dialog, while 3 or more shows the
        // limit message.
        if (selectedCount < count) {
            getViewState().showSelectedGoods(goods, selectedCount);

        } else {
            getViewState().showMaxLimitMessage();
        }
    }
}
