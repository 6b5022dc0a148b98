package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.data.vo.goods.Goods;

/**
 * Item callbacks for combo, decrease and increase, each given the goods involved.
 */
public interface SnackItemListener {
    void onComboClick(Goods goods);

    void onDecrease(Goods goods);

    void onIncrease(Goods goods);
}
