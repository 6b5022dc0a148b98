/*
 * Drives the first payment step. On start it either reuses a result cached in the request cache or
 * starts a payment: Google Pay methods go through GooglePayHelper, whose listener feeds the token
 * back, and other methods call OrderRepository.pay directly. A received Coupon is stored on the
 * intention and the router picks the next screen; errors are stored and shown. The listener is set
 * in onStart and cleared in onDestroy2, so the helper drops its reference to this presenter after
 * destruction.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import android.text.TextUtils;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.presentation.widget.payment.PaymentView;
import ru.rambler.buyticket.utils.IconMapper;
import ru.rambler.buyticket.utils.pay.google.GooglePayHelper;

public class PaymentPresenter extends BasePaymentPresenter<PaymentFragmentView> {

    private final RequestCache intentionHolder;

    private final GooglePayHelper googlePayHelper;

    private final OrderRepository paymentRepository;

    /**
     * Each callback records the outcome on the shared intention before acting; the token is stored
     * as the redirect URL so loadPaymentResult passes it to pay along with the intention.
     */
    private class GooglePayListener implements GooglePayHelper.Listener {

        @Override
        public void onSuccess(String googleToken) {
            getIntention().setStatus(PaymentIntention.Status.GOOGLE_PAY_SUCCESS);
            getIntention().setRedirectUrl(googleToken);
            loadPaymentResult();
        }

        @Override
        public void onCancel() {
            getIntention().setStatus(PaymentIntention.Status.CANCEL);
            getRouter().onPaymentCancelled();
        }

        @Override
        public void onError(Throwable throwable) {
            getIntention().setStatus(PaymentIntention.Status.ERROR);
            getIntention().setError(throwable);
            getView().showError(throwable);
        }
    }

    public PaymentPresenter(NetworkState networkState,
                            OrderRepository paymentRepository,
                            RequestCache intentionHolder,
                            GooglePayHelper googlePayHelper) {
        super(networkState);
        this.paymentRepository = paymentRepository;
        this.intentionHolder = intentionHolder;
        this.googlePayHelper = googlePayHelper;
    }

    @Override
    protected void onViewAttached() {
        // Unlike the base class, attaching a view starts the step immediately.
        onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh listener is set on every start, including retries through loadData.
        googlePayHelper.setListener(new GooglePayListener());
        PaymentIntention paymentIntention = intentionHolder.get();

        // True means there is no usable cached result; for example a cached intention with payment
        // info and no error, for an enabled non-Google Pay method, skips the network and goes
        // straight to onPaymentResultReceived.
        if (isPaymentComplete(paymentIntention)) {
            // The tag of the activity's intention, not the cached one, decides the Google Pay
            // path.
            if (PaymentView.isGooglePay(getIntention().getPaymentMethod().getTag())) {
                handlePaymentState();
            } else {
                loadPaymentResult();
            }
            return;
        } else {
            // Here a null error implies non-null payment info, because isPaymentComplete returned
            // false.
            if (paymentIntention.getError() == null) {
                onPaymentResultReceived(paymentIntention.getPaymentInfo());
            } else {
                getView().showError(paymentIntention.getError());
            }
        }
    }

    @Override
    public void onDestroy2() {

        googlePayHelper.setListener(null);
    }

    @Override
    public void clearSubscriptions() {
        // The dialog is closed before subscriptions are dropped, because a dropped request will
        // never reach showContent or showError.
        getView().hideProgressDialog();
        super.clearSubscriptions();
    }

    // private methods

    private boolean isPaymentComplete(PaymentIntention paymentIntention) {
        // Any true clause starts a new payment; the null check comes first because the other
        // clauses dereference the intention.
        return (paymentIntention == null)
                || !IconMapper.DiscountValidator.isEnabledTag(paymentIntention.getPaymentMethod().getTag())
                || (PaymentView.isGooglePay(paymentIntention.getPaymentMethod().getTag()))
                || ((paymentIntention.getError() == null) && (paymentIntention.getPaymentInfo() == null));
    }

    private void loadPaymentResult() {
        // pay receives the whole intention, so the status and redirect URL set before this call
        // are available to it.
        getView().showLoading();
        subscribeWithSchedulers(paymentRepository.pay(getIntention(), getIntention().getOrderId()),
                new rx.Subscriber<Coupon>() {

                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // setError also sets status ERROR.
                        getIntention().setError(e);
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(Coupon paymentInfo) {
                        onPaymentResultReceived(paymentInfo);
                    }
                });
    }

    private void handlePaymentState() {
        // Guards against starting twice: DEFAULT launches Google Pay once and moves to PROGRESS,
        // so a restart while it runs only shows loading, and GOOGLE_PAY_SUCCESS resumes the pay
        // call. Any other status does nothing.
        switch (getIntention().getStatus()) {
            case DEFAULT:
                getView().showLoading();
                getIntention().setStatus(PaymentIntention.Status.PROGRESS);
                googlePayHelper.startPayment(getIntention());
                break;

            case PROGRESS:
                getView().showLoading();
                break;

            case GOOGLE_PAY_SUCCESS:
                loadPaymentResult();
                break;
        }
    }

    private void onPaymentResultReceived(Coupon paymentResult) {
        // An empty or null code marks SUCCESS, and showPaymentMethod routes the same case to
        // PaymentResultFragment.
        if (TextUtils.isEmpty(paymentResult.getCode())) {
            getIntention().setStatus(PaymentIntention.Status.SUCCESS);
        }
        // Must be stored before routing, since showPaymentMethod reads the code from the
        // intention.
        getIntention().setPaymentInfo(paymentResult);
        getView().showContent();
        getRouter().showPaymentMethod();
    }
}
