/*
 * Callbacks for a snack item being clicked, added or removed, each given its Goods.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.data.vo.goods.Goods;

public interface SnackItemListener {
    void onItemClicked(Goods goods);

    void onItemRemoved(Goods goods);

    void onItemAdded(Goods goods);
}
