/*
 * Calls the presenter makes on its screen: title and total, session and hall text, help overlay
 * visibility, the payment listener, and hiding progress.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface TicketsConcessionsView extends ScreenAccessor, StateView {
    void showTitleAndAmount(String title, double price);

    void showSessionAndPlace(String dateText, String placeText);

    void setHelpVisible(boolean b);

    void setPaymentListener();

    void hideProgress();
}
