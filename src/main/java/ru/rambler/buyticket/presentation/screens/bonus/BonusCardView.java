/*
 * Callbacks that BonusCardPresenter uses to drive the bonus-card form, with resource access from
 * ResourceProvider.
 */
package ru.rambler.buyticket.presentation.screens.bonus;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.kassa.ui.base.ResourceProvider;

public interface BonusCardView extends ResourceProvider {

  void returnResult(Order3 order);

  void showCardError();

  void showConnectionError();

  void showLoading();
}
