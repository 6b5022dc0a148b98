/*
 * Commands the full ticket screen takes: hiding its content, showing progress or the ticket,
 * loading a ticket URL, expanding the bottom sheet, refresh and error states, opening a browser
 * and confirming a conversion. Resources come through ResourceProvider.
 */
package ru.rambler.buyticket.presentation.screens.tickets.full;

import ru.rambler.kassa.ui.base.ResourceProvider;

/**
 * The full ticket: its offline HTML page in a bottom sheet.
 */
public interface TicketView extends ResourceProvider {

    void hideContent();

    void showProgress();

    void showTicket();

    void loadTicketUrl(String url);

    void expandBottomSheet();

    void showRefreshPending();

    void showLiveTicketError();

    void showNoConnectionError();

    void showNoConnectionToast();

    void openInBrowser(String url);

    void showConvertConfirm();

    void setLoadingVisible(boolean visible);

    void onTicketConverted(boolean ticketClosed);
}
