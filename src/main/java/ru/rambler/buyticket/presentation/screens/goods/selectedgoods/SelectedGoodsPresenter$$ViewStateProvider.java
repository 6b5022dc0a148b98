/*
 * Gives the presenter a new GoodsSelectedViewState, which records view commands and applies them
 * to attached views.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Generated code from Moxy. Do not modify!
public class SelectedGoodsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GoodsSelectedViewState();
  }
}
