/*
 * Commands the presenter sends to the discount screen through Moxy's view state.
 * AddToEndSingleStrategy commands keep only their latest call and replay it when a view
 * reattaches. SkipStrategy commands reach only a currently attached view and are never replayed.
 */
package ru.rambler.buyticket.presentation.screens.discount.presenter;

import java.util.List;
import java.util.Map;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.presentation.screens.discount.model.DiscountTicketData;

public interface DiscountTicketView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDiscounts(Map<DiscountTicketData, ? extends List<? extends TicketType>> obj);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTotal(double totalAmount);

    @StateStrategyType(SkipStrategy.class)
    void showDiscountResult(Order3 result);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDiscountAvailable(boolean enabled);

    @StateStrategyType(SkipStrategy.class)
    void resetView();
}
