/*
 * Declares what a COVID screen's view must offer: showing ticket items, errors and messages, a
 * loading indicator, and showing or hiding content, plus screen access and resources.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import java.util.List;

import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.ResourceProvider;

public interface CovidView extends ScreenAccessor, ResourceProvider {
    void showCovidItems(List<? extends TicketItemBase> ticketItemCovidList);
    void showError(int errorMessageRes);
    void showMessage(String message);
    void setLoading(boolean visible);
    void showContent();
    void hideContent();
}
