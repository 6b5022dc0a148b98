/*
 * Decides what happens once the payment step ends, based on the status in the payment intention.
 * On start, a cancel goes to the router and an error or timeout goes to the view. A success
 * fetches the ticket and sends a receipt analytics event, and a DEFAULT status throws. After the
 * user acknowledges an error, checkStatusAfterError cancels the order and reports the original
 * failure to the router.
 */
package ru.rambler.buyticket.presentation.screens.paymentresult;

import rx.Subscriber;

import okhttp3.ResponseBody;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.data.vo.TicketOptions;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.presentation.screens.payment.BasePaymentPresenter;
import ru.rambler.buyticket.presentation.screens.payment.PaymentActivityView;
import ru.rambler.buyticket.presentation.screens.payment.PaymentIntention;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.ReceiptEvent;
import ru.rambler.kassa.events.ErrorReporter;

public class PaymentResultPresenter extends BasePaymentPresenter<PaymentResultView> {

  private final OrderRepository paymentApi;
  private final TicketRepository orderApi;

  public PaymentResultPresenter(
      NetworkState networkChecker, OrderRepository paymentApi, TicketRepository orderApi) {
    super(networkChecker);
    this.paymentApi = paymentApi;
    this.orderApi = orderApi;
  }

  @Override
  public void onStart() {
    super.onStart();
    // This runs on every start, so returning to the screen repeats the status branch, including
    // another ticket fetch after a success.
    checkPaymentState();
  }

  private void checkPaymentState() {
    PaymentIntention state = getIntention();
    switch (state.getStatus()) {
      case CANCEL:
        getRouter().onPaymentCancelled();
        break;
      case ERROR:
        getMvpView().showError(state.getError());
        break;
      case TIMEOUT:
        getMvpView().showError(state.getError());
        break;
      case SUCCESS:
        onPaymentSuccess();
        break;
      case DEFAULT:
        // A DEFAULT status stops with a RuntimeException on start instead of being ignored.
        throw new RuntimeException("DEFAULT state");
    }
  }

  public void onPaymentSuccess() {
    getMvpView().showLoading();
    // Recording SUCCESS makes a later onStart take the success branch again, even when this public
    // method was reached from outside that branch.
    getIntention().setStatus(PaymentIntention.Status.SUCCESS);
    String orderId = getIntention().getOrderId();
    // The receipt event and the ticket fetch run as independent requests; the analytics request
    // ignores its errors, so it cannot affect the purchase flow.
    showReceipt(orderId);
    fetchOrder(orderId);
  }

  private void fetchOrder(String orderId) {
    subscribeWithSchedulers(orderApi.getTicket(orderId), new PaymentResultSubscriber(getRouter()));
  }

  public void checkStatusAfterError(final Throwable throwable) {
    getMvpView().showLoading();
    // Both completion and error of the cancel call pass the original throwable to the router, so
    // the cancel's own outcome never changes what is reported; its response body is ignored.
    paymentApi
        .cancelOrder(getIntention().getOrderId())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new Subscriber() {
              @Override
              public void onCompleted() {
                getRouter().onPaymentFailed(throwable);
              }

              @Override
              public void onNext(Object response) {
                onResponse((ResponseBody) response);
              }

              @Override
              public void onError(Throwable e) {
                getRouter().onPaymentFailed(throwable);
              }

              public void onResponse(ResponseBody response) {}
            });
  }

  private void showReceipt(String orderId) {
    subscribeWithSchedulers(paymentApi.getOrderAnalytics(orderId), new Subscriber() {
      @Override
      public void onCompleted() {}

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onNext(Object ticketOptions) {
        trackReceipt((TicketOptions) ticketOptions);
      }

      public void trackReceipt(TicketOptions ticketOptions) {
         Analytics.trackEventWithData("Результат оплаты",
                 new ReceiptEvent.Builder()
                         .eventLabel(TicketUtils.getEventCategoryName(getIntention().getOrderInfo()))
                         .refundable(ticketOptions.isRefundable())
                         .build()
         );
      }
    });
  }

  /**
   * Static, so it holds only the router and not the presenter. It keeps the last emitted
   * Performance and hands it over on completion; if nothing was emitted, onTicketPurchased
   * receives null.
   */
  private static class PaymentResultSubscriber extends Subscriber {

    private final PaymentActivityView view;
    private Performance result;

    public PaymentResultSubscriber(PaymentActivityView router) {
      this.view = router;
    }

    @Override
    public void onCompleted() {
      view.onTicketPurchased(result);
    }

    @Override
    public void onError(Throwable e) {
      // The error is reported first and then routed as a payment failure.
      ErrorReporter.report(e);
      view.onPaymentFailed(e);
    }

    @Override
    public void onNext(Object order) {
      setResult((Performance) order);
    }

    public void setResult(Performance result) {
      this.result = result;
    }
  }
}
