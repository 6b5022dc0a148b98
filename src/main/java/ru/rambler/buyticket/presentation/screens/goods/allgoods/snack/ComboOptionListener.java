/*
 * Callback for when the chosen count of one option inside a combo option group changes.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;

public interface ComboOptionListener {
    void onComboOptionsCountChange(GoodsComboOptionGroup optionGroup, GoodsComboOption option);
}
