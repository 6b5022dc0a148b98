/*
 * Gives Moxy the view state for BonusCardsListPresenter; each call returns a fresh
 * BonusCardsListViewState.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BonusCardsListPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new BonusCardsListViewState();
  }
}
