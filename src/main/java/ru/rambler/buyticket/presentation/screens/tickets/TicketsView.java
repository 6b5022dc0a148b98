/*
 * Commands the ticket screen takes from its presenter. They show the ticket list with a rating
 * flag, switch between content, empty, error and loading states, and report how removing,
 * refreshing, converting and adding to the calendar turned out.
 */
package ru.rambler.buyticket.presentation.screens.tickets;

import android.content.Intent;

import java.util.List;

import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.ui.base.ResourceProvider;

/**
 * The carousel of the user's tickets.
 */
public interface TicketsView extends ResourceProvider {

    void showTickets(List<Performance> tickets, boolean shouldRateTheTicket);

    void showContent();

    void showEmptyState();

    /**
     * Takes a string resource id, not text.
     */
    void showError(int resId);

    void hideSnackbar();

    void setProgressVisible(boolean visible);

    void showLoading(boolean show);

    void showRemoveConfirm();

    void showRemoveSuccess();

    void showRemoveError();

    void showAddToCalendarConfirm();

    void openIntent(Intent intent);

    void showRefreshSuccess();

    void showRefreshError();

    void showConvertDialog();

    void showConvertSuccess();

    void showConvertError();
}
