/*
 * Runs order steps against the ticket API: creating an order, updating goods, promo code, bonus,
 * bonus card and phone, loading analytics, cancelling, and paying. Most calls pass the API
 * Observable through ApiErrorTransformer with the shared NetworkState and then map the reply with
 * TicketDataMapper. Payment is the stateful path. RequestCreator is asked for a saved payment
 * request for the order id and is handed any new one. RequestCache holds the running payment
 * Observable, and the intention is released from it when the stream errors or completes.
 */
package ru.rambler.buyticket.repository;

import rx.functions.Action1;
import rx.Observable;
import okhttp3.ResponseBody;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.request.BonusCardRequest;
import ru.rambler.buyticket.data.request.GoodsInfoRequest;
import ru.rambler.buyticket.data.response.EventResponse;
import ru.rambler.buyticket.data.response.OrderResponse;
import ru.rambler.buyticket.data.response.PaymentRequest;
import ru.rambler.buyticket.data.request.PhoneNumberRequest;
import ru.rambler.buyticket.data.request.PhoneVerificationRequest;
import ru.rambler.buyticket.data.request.PromoCodeRequest;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.buyticket.data.vo.Counter;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.Response2;
import ru.rambler.buyticket.data.vo.TicketOptions;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.presentation.screens.payment.PaymentIntention;
import ru.rambler.buyticket.utils.IconMapper;
import ru.rambler.buyticket.utils.RequestCreator;

public class OrderRepository {

    private final TicketDataMapper store;
    private final BuyTicketApiService api;
    private final RequestCreator mapper;
    private final NetworkState networkState;
    private final RequestCache cache;

    public OrderRepository(TicketDataMapper store, BuyTicketApiService api, RequestCreator mapper, NetworkState networkState, RequestCache cache) {
        this.store = store;
        this.api = api;
        this.mapper = mapper;
        this.networkState = networkState;
        this.cache = cache;
    }

    /**
     * A second call made while an Observable is stored returns that stored one and ignores the new
     * intention and orderId. Through cache(), all subscribers share one run and get the same
     * Coupon or error replayed.
     */
    public Observable<Coupon> pay(final PaymentIntention intention, final String orderId) {
        // A payment that is already running is shared instead of being started again
        Observable<Coupon> cachedObservable = cache.getPaymentObservable();
        if (cachedObservable != null) return cachedObservable;

        // mapper.getPayment runs now, at call time, not at subscription. On error, the intention
        // records the throwable and is released before subscribers see the error. On success,
        // doOnNext stores the Coupon in the intention, and then doOnCompleted releases it.
        Observable<Coupon> couponObservable = Observable.just(mapper.getPayment(orderId))
                .flatMap(req -> resolvePayment(intention, orderId, req))
                .map(store::mapCoupon)
                .doOnError((Action1<Throwable>) throwable -> onPaymentError(intention, throwable))
                .doOnNext((Action1<Coupon>) intention::setPaymentInfo)
                .doOnCompleted(() -> onPaymentSuccess(intention))
                .cache();
        // The Observable is stored before it is returned so a repeat call finds it. No request has
        // run yet, because cache() subscribes upstream only on its first subscriber.
        cache.putPaymentObservable(couponObservable);
        return couponObservable;
    }

    // Uses the stored payment if there is one, otherwise posts a new payment and stores it
    private Observable<PaymentRequest> resolvePayment(PaymentIntention intention, String orderId, PaymentRequest req) {
        // Example: if the mapper already holds a request for this order, no payment is posted.
        // Otherwise the posted reply is saved with savePayment before mapping, so a later pay for
        // the same order reuses it.
        return req != null ? Observable.just(req)
                : api.postPayment(IconMapper.RequestParams.toPaymentParams(intention), orderId)
                .compose(new ApiErrorTransformer<>(networkState))
                .doOnNext((Action1<PaymentRequest>) mapper::savePayment);
    }

    private void onPaymentError(PaymentIntention intention, Throwable throwable) {
        intention.setError(throwable);
        cache.release(intention);
    }

    private void onPaymentSuccess(PaymentIntention intention) {
        cache.release(intention);
    }

    /**
     * The in-progress flag is set at once, before any subscription. It is cleared when the request
     * terminates or the subscriber unsubscribes, so an Observable that is never subscribed leaves
     * it true.
     */
    public Observable<Order3> createOrder(OrderIntention intention) {
        intention.setOrderInProgress(true);
        Observable<EventResponse> response = api.postOrder(IconMapper.RequestParams.toOrderParams(intention))
                .compose(new ApiErrorTransformer<>(networkState))
                .doOnTerminate(() -> intention.setOrderInProgress(false))
                .doOnUnsubscribe(() -> intention.setOrderInProgress(false));

        // mapOrder returns an object whose build() yields the Order3 for each reply.
        return response.map(orderResponse -> store.mapOrder(orderResponse).build());
    }

    /**
     * Maps the reply the same way as createOrder, without the in-progress flag.
     */
    public Observable<Order3> updateGoodsInfo(String orderId, GoodsInfoRequest request) {
        Observable<EventResponse> response = api.putGoodsInfo(request, orderId)
                .compose(new ApiErrorTransformer<>(networkState));

        return response.map(orderResponse -> store.mapOrder(orderResponse).build());
    }

    public Observable<Checkout> updatePromoCode(String orderId, String promoCode) {

        PromoCodeRequest promoCodeRequest = new PromoCodeRequest.PromoCodeRequestBuilder()
                .promoCode(promoCode)
                .build();

        return api.putPromoCodeInfo(promoCodeRequest, orderId).map(store::mapCheckout);
    }

    public Observable<Checkout> deletePromoCode(String orderId) {
        return api.deletePromocodeFromOrder(orderId)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapCheckout);
    }

    /**
     * Wrapping bonus in just(...).flatMap defers the choice of endpoint until subscription, so
     * addBonus itself calls neither API method. true leads to putAddBonus and false to
     * deleteAddBonus.
     */
    public Observable<Checkout> addBonus(String orderId, boolean bonus) {
        return Observable.just(bonus).flatMap(b -> toggleBonus(orderId, b))
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapCheckout);
    }

    /**
     * b comes from just() with a primitive, so unboxing here never meets null.
     */
    private Observable<OrderResponse> toggleBonus(String orderId, Boolean b) {
        return b ? api.putAddBonus(orderId) : api.deleteAddBonus(orderId);
    }

    public Observable<Counter> updatePhoneNumber(String phoneNumber) {
        PhoneNumberRequest request = new PhoneNumberRequest.PhoneNumberRequestBuilder()
                .phoneNumber(phoneNumber)
                .build();

        return api.putPhoneNumber(request)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapCounter);
    }

    public Observable<Response2> verifyPhone(PhoneVerificationRequest build) {
        return api
                .verifyPhoneNumber(build)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapPhoneVerification);
    }

    public Observable<Order3> updateBonusCard(String orderId, BonusCardRequest request) {
        Observable<EventResponse> response = api.putBonusCardInfo(request, orderId)
                .compose(new ApiErrorTransformer<>(networkState));

        return response.map(orderResponse -> store.mapOrder(orderResponse).build());
    }

    public Observable<TicketOptions> getOrderAnalytics(String orderId) {
        return api.loadOrderAnalytics(orderId)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapOrderAnalytics);
    }

    /**
     * The ResponseBody is returned without mapping.
     */
    public Observable<ResponseBody> cancelOrder(String orderId) {
        return api.cancelOrder(orderId);
    }

    public Observable<Void> convertLiveTicket(String orderId) {
        return api.convertLiveTicket(orderId);
    }
}
