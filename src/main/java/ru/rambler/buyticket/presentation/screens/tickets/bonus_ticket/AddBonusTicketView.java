/*
 * Declares the bonus-ticket screen commands; by default they are skipped rather than stored, so a
 * view attached later never receives them, while showLoading keeps only its latest value for
 * replay.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

@StateStrategyType(value = SkipStrategy.class)
public interface AddBonusTicketView extends MvpView {
    void success();
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoading(boolean z);
    void showToastMessage(String message);
    void showSnackBarNoInternet();
}
