package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import ru.rambler.buyticket.data.vo.goods.SelectedGoods;

/**
 * Click callbacks for the cart screen; position is the clicked item's position in the list.
 */
public interface ShoppingCartActions {
    void onBackClicked();

    void onIncreaseClicked(SelectedGoods selectedGoods, int position);

    void onDecreaseClicked(SelectedGoods selectedGoods, int position);
}
