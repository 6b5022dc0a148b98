package ru.rambler.buyticket.presentation.screens.order.ExpressCheckout;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

/**
 * The express checkout sheet: the order in one line and a pay button.
 */
public interface ExpressCheckoutView extends ScreenAccessor, StateView {

    void showOrder(Order3 order, String email);

    void openPayment();

    void openCheckout();
}
