/*
 * Drives the promo-code entry step. Typed text is applied through the base class, while an empty
 * field with a valid applied code asks the repository to remove it from the order. The removal
 * result replaces the stored order either way.
 */
package ru.rambler.buyticket.presentation.screens.promocode.presenter;

import android.text.TextUtils;

import rx.Subscriber;

import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.screens.promocode.view.PromoCodeView;

public class PromoCodePresenter extends BasePromoCodePresenter<PromoCodeView> {
    private final OrderRepository api;

    public PromoCodePresenter(OrderRepository api) {
        super(api);
        this.api = api;
    }

    public void observableTransformer() {
        // With an empty field and no valid code there is nothing to do, so the tap is ignored.
        if (TextUtils.isEmpty(getView().getInputText())) {
            // An empty input removes a promo code that is already applied
            if (getIntention().getPromoCode() != null && getIntention().getPromoCode().isPromoValid()) {
                singleTransformer();
            }
        } else {
            applyPromoCode(getView().getInputText());
        }
    }

    public void singleTransformer() {
        requestPromoCode(getIntention().getPromoCodeValue());
    }

    private void requestPromoCode(final String promoCodeValue) {
        disposeSubscriptions();
        getView().showLoading();
        final Subscriber<Checkout> subscriber = new Subscriber<Checkout>() {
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
                // Removal succeeds when no cart comes back and the order no longer has a valid
                // promo. The view then accepts, which closes the entry screen with the result.
                if (result.getCart() == null && !payment.isPromoValid()) {
                    getIntention().setPromoCode(payment);
                    getView().onPromoCodeAccepted();
                } else {
                    getView().getIntention().setPromoCode(payment);
                    getView().showError(result.getCart());
                }
            }
        };
        // The order's id, not the typed code, identifies what to remove.
        subscribeWithSchedulers(api.deletePromoCode(promoCodeValue), subscriber);
    }
}
