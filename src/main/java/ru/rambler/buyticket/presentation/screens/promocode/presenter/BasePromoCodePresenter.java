/*
 * Shared presenter logic for steps that put a promo code on the order through the repository.
 * applyPromoCode stores the typed code in the view's intention and sends it with the order's id.
 * It then saves the returned order and either reports acceptance or routes the failure through
 * handleError, which maps one server error code to the next screen.
 */
package ru.rambler.buyticket.presentation.screens.promocode.presenter;

import rx.Subscriber;

import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.screens.promocode.PromocodeIntention;
import ru.rambler.buyticket.presentation.screens.promocode.view.BasePromoCodeView;
import ru.rambler.buyticket.utils.log.Logger;
import ru.rambler.kassa.ui.base.BasePresenter;

public abstract class BasePromoCodePresenter<View extends BasePromoCodeView> extends BasePresenter<View> {

    private final OrderRepository api;

    protected BasePromoCodePresenter(OrderRepository api) {
        this.api = api;
    }

    protected PromocodeIntention getIntention() {
        return getView().getIntention();
    }

    protected void applyPromoCode(final String newCodeValue) {
        getView().showLoading();
        // The code is stored before the request, so a later step such as the SMS check can reapply
        // it even if this attempt fails.
        getIntention().setPromoCodeInput(newCodeValue);
        subscribeWithSchedulers(api.updatePromoCode(getIntention().getPromoCodeValue(), newCodeValue),

                new Subscriber<Checkout>() {
                    @Override
                    public void onNext(Checkout checkout) {
                        handleResult(checkout);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    public void handleResult(Checkout result) {
                        Order3 payment = result.getPayment();
                        // The returned order replaces the stored one before the check, so the
                        // intention mirrors the server even on failure.
                        getIntention().setPromoCode(payment);

                        if (result.getCart() == null && payment.isPromoValid()) {
                            getView().onPromoCodeAccepted();
                        } else {
                            handleError(result.getCart());
                        }
                    }
                });
    }

    public void handleError(Throwable error) {
        Logger.log("PROMO ERROR ->");
        if (error instanceof ApiException) {
            ApiException ex = (ApiException) error;
            // Code 92 moves on to the next step screen instead of showing an error; code 81 and
            // every other code show the error.
            switch (ex.getCode()) {
                case 81:
                    getView().showError(error);
                    break;
                case 92:
                    getView().openSuccessScreen();
                    break;
                default:
                    getView().showError(error);
                    break;
            }
        } else {
            getView().showError(error);
        }
    }
}
