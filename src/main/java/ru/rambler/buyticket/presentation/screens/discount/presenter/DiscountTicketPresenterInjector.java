/*
 * Static setters that assign the order repository, resource manager and checkout interactor to the
 * presenter's public fields, one dependency per method.
 */
package ru.rambler.buyticket.presentation.screens.discount.presenter;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.repository.OrderRepository;

public final class DiscountTicketPresenterInjector {
  public static void setDataProvider(DiscountTicketPresenter target,
      OrderRepository dataProvider) {
    target.dataProvider = dataProvider;
  }

  public static void setOrderInteractor(DiscountTicketPresenter target,
      ResourceManager orderInteractor) {
    target.orderInteractor = orderInteractor;
  }

  public static void setPaymentInteractor(DiscountTicketPresenter target,
      CheckoutUserInteractor paymentInteractor) {
    target.paymentInteractor = paymentInteractor;
  }
}
