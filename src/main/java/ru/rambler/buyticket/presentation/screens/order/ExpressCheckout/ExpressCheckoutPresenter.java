/*
 * Drives the express checkout sheet. On each start it either shows the order already in the router
 * or creates one and stores it there, then shows it with the signed-in e-mail. A pay tap writes
 * contacts, payment type and the express flag into the router before the view opens payment. If
 * that cannot be done, the view opens the full checkout instead.
 */
package ru.rambler.buyticket.presentation.screens.order.ExpressCheckout;

import android.text.TextUtils;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

/**
 * Pays the order in one step with the signed-in user's e-mail: Google Pay where the order offers
 * it and the device can use it, else the order's first other payment type. Without an e-mail the
 * full checkout opens instead.
 */
public class ExpressCheckoutPresenter extends NetworkAwarePresenter<ExpressCheckoutView> {
    /**
     * Compared ignoring case, so "googlepay" and "GOOGLEPAY" match as well.
     */
    private static final String GOOGLE_PAY_TAG = "GooglePay";

    private final OrderRepository orderRepository;
    private final GooglePayService googlePayService;
    private final AuthSession authSession;

    public ExpressCheckoutPresenter(NetworkState networkState, OrderRepository orderRepository,
                                    GooglePayService googlePayService, AuthSession authSession) {
        super(networkState);
        this.orderRepository = orderRepository;
        this.googlePayService = googlePayService;
        this.authSession = authSession;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the sheet shows the order again. A non-empty
        // order id prevents a second order from being created.
        loadData();
    }

    @Override
    protected void loadData() {
        OrderIntention intention = getView().getRouter();
        if (!TextUtils.isEmpty(intention.getOrderId())) {
            getView().showOrder(intention.getOrder(), authSession.getEmail());
            getView().showContent();
            return;
        }
        getView().showLoading();
        subscribeWithSchedulers(orderRepository.createOrder(intention), new Subscriber<Order3>() {
            @Override
            public void onNext(Order3 order) {
                // The created order goes into the router first, because onPayClicked reads it from
                // there.
                getView().getRouter().setOrder(order);
                getView().showOrder(order, authSession.getEmail());
                getView().showContent();
            }

            @Override
            public void onError(Throwable error) {
                // showError hides the order and leaves only the error text.
                getView().showError(error);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void onPayClicked() {
        OrderIntention intention = getView().getRouter();
        String email = authSession.getEmail();
        PaymentType paymentType = choosePaymentType(intention.getOrder());
        // Both an e-mail and a usable payment type are needed. If either is missing, the full
        // checkout opens and the router is left unchanged.
        if (TextUtils.isEmpty(email) || paymentType == null) {
            getView().openCheckout();
            return;
        }
        // Keeps the phone and full name already in the router, puts in the session e-mail and
        // passes null as the last contact value.
        intention.setContacts(email, intention.getPhone(), intention.getFullName(), null);
        intention.setPaymentType(paymentType);
        intention.setExpressCheckout(true);
        getView().openPayment();
    }

    public void onOtherWaysClicked() {
        // Clears the express flag that an earlier onPayClicked may have set.
        getView().getRouter().setExpressCheckout(false);
        getView().openCheckout();
    }

    private PaymentType choosePaymentType(Order3 order) {
        PaymentType other = null;
        // With Card then GooglePay, GooglePay wins if the device supports it and Card otherwise. A
        // list holding only an unavailable GooglePay gives null.
        for (PaymentType paymentType : order.getPaymentTypes()) {
            if (GOOGLE_PAY_TAG.equalsIgnoreCase(paymentType.getTag())) {
                // A Google Pay type on a device that cannot use it is skipped and is never kept as
                // the fallback.
                if (googlePayService.isAvailable()) {
                    return paymentType;
                }
            } else if (other == null) {
                other = paymentType;
            }
        }
        return other;
    }
}
