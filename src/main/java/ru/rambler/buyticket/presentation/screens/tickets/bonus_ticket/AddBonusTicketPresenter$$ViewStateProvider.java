/*
 * Gives Moxy a new AddBonusTicketViewState on each request, the view state behind
 * AddBonusTicketPresenter's @InjectViewState.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AddBonusTicketPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddBonusTicketViewState();
    }
}
