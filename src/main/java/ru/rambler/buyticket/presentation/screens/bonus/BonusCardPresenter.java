/*
 * Sends a card number and PIN for an order to the order repository and reports back through
 * BonusCardView. It first shows loading, then delivers either the updated order or an error mapped
 * to a card or connection message.
 */
package ru.rambler.buyticket.presentation.screens.bonus;

import rx.Subscriber;

import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.request.BonusCardRequest;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.kassa.ui.base.BasePresenter;

public class BonusCardPresenter extends BasePresenter<BonusCardView> {

  private final OrderRepository api;

  public BonusCardPresenter(OrderRepository api) {
    this.api = api;
  }

  public void submitBonusCard(String number, String pin, String orderKey) {
    getMvpView().showLoading();
    // Disposing earlier subscriptions first means only the latest submission's result reaches the
    // view.
    disposeSubscriptions();
    BonusCardRequest bonusCard =
        new BonusCardRequest.Builder().number(number).pin(pin).build();
    subscribeWithSchedulers(api.updateBonusCard(orderKey, bonusCard), new Subscriber() {

      @Override
      public void onNext(Object order) {
        handleOrder((Order3) order);
      }

      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        handleError(e);
      }

      public void handleOrder(Order3 order) {
        getMvpView().returnResult(order);
      }
    });
  }

  public void handleError(Throwable throwable) {
    // Only ApiException code 82 counts as a card error; any other code, or any other throwable,
    // shows the connection error with its retry.
    if (throwable instanceof ApiException) {
      int code = ((ApiException) throwable).getCode();
      if (code != 82) {
        getMvpView().showConnectionError();
      } else {
        getMvpView().showCardError();
      }
    } else {
      getMvpView().showConnectionError();
    }
  }
}
