/*
 * The screen contract that OrderPresenter drives. The show methods render parts of an Order3 or an
 * OrderIntention, getPhone and getView return user input and the root view, and the flag setters
 * set the news and subscription controls.
 */
package ru.rambler.buyticket.presentation.screens.order;

import android.view.View;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface OrderView extends ScreenAccessor, StateView {

    View getView();

    void setSubscriptionEnabled(boolean isSubscriptionEnabled);

    void setNewsChecked(boolean isChecked);

    String getPhone();

    void hideLoading();
    void showDiscount(Order3 order);

    /**
     * Used when the news subscription request fails; subscription is the order's flag, which the
     * request did not change.
     */
    void showError(Throwable error, boolean subscription);

    void clearPromo();

    void showTicketsPrice(Order3 order);
    void showOrderPreview(OrderIntention intention);
    void showPaymentPreview(OrderIntention intention);
    void showTickets(Order3 order);
    void showOrder(Order3 order);
    void showTotal(Order3 order);
}
