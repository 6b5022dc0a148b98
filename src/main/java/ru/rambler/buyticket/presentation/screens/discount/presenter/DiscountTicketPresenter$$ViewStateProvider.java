/*
 * Gives Moxy a new DiscountViewState, which records view commands for DiscountTicketPresenter and
 * replays them to its view.
 */
package ru.rambler.buyticket.presentation.screens.discount.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DiscountTicketPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new DiscountViewState();
  }
}
