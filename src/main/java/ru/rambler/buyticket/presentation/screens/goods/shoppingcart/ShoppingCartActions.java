/*
 * Callbacks the cart UI raises for going back and for stepping a listed product's count up or down
 * at its row position.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import ru.rambler.buyticket.data.vo.goods.GoodsProduct;

public interface ShoppingCartActions {
    void onBackClicked();

    void onIncreaseClicked(GoodsProduct selectedGoods, int position);

    void onDecreaseClicked(GoodsProduct selectedGoods, int position);
}
