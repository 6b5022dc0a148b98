package ru.rambler.buyticket.repository;

import f.c.b_2;
import f.d_2;
import okhttp3.ae;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.dto.BonusCardRequest;
import ru.rambler.buyticket.data.dto.GoodsInfoRequest;
import ru.rambler.buyticket.data.dto.OrderResponse;
import ru.rambler.buyticket.data.dto.PaymentRequest;
import ru.rambler.buyticket.data.dto.PhoneNumberRequest;
import ru.rambler.buyticket.data.dto.PhoneVerificationRequest;
import ru.rambler.buyticket.data.dto.PromoCodeRequest;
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

/**
 * Wraps BuyTicketApiService calls and maps each response through TicketDataMapper. Most calls also
 * pass through ApiErrorTransformer with the current network state.
 */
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
     * While cache holds a payment pipeline, that pipeline is returned as is, even for another
     * intention or orderId. Both the error and the success handlers below end in
     * cache.release(intention).
     */
    public d_2<Coupon> pay(final PaymentIntention intention, final String orderId) {
        // A payment that is already running is shared instead of being started again
        d_2<Coupon> cachedObservable = cache.getPaymentObservable();
        if (cachedObservable != null) return cachedObservable;

        d_2<Coupon> couponObservable = d_2.a(mapper.getPayment(orderId))
                .d(req -> resolvePayment(intention, orderId, req))
                .f(store::mapCoupon)
                .a((b_2<Throwable>) throwable -> onPaymentError(intention, throwable))
                .b((b_2<Coupon>) intention::setPaymentInfo)
                .a(() -> onPaymentSuccess(intention))
                .e();
        // Stored before returning, so later pay calls reuse this pipeline instead of posting a
        // second payment through resolvePayment.
        cache.putPaymentObservable(couponObservable);
        return couponObservable;
    }

    // Uses the stored payment if there is one, otherwise posts a new payment and stores it
    private d_2<PaymentRequest> resolvePayment(PaymentIntention intention, String orderId, PaymentRequest req) {
        return req != null ? d_2.a(req)
                : api.postPayment(IconMapper.RequestParams.toPaymentParams(intention), orderId)
                .a(new ApiErrorTransformer<>(networkState))
                .b((b_2<PaymentRequest>) mapper::savePayment);
    }

    /**
     * On error the throwable is set on the intention before the cache entry is released.
     */
    private void onPaymentError(PaymentIntention intention, Throwable throwable) {
        intention.setError(throwable);
        cache.release(intention);
    }

    private void onPaymentSuccess(PaymentIntention intention) {
        cache.release(intention);
    }

    /**
     * mapOrder yields something that still needs build() to become an Order3. updateGoodsInfo and
     * updateBonusCard map their responses the same way.
     */
    public d_2<Order3> createOrder(OrderIntention intention) {
        d_2<OrderResponse> response = api.postOrder(IconMapper.RequestParams.toOrderParams(intention))
                .a(new ApiErrorTransformer<>(networkState));

        return response.f(orderResponse -> store.mapOrder(orderResponse).build());
    }

    public d_2<Order3> updateGoodsInfo(String orderId, GoodsInfoRequest request) {
        d_2<OrderResponse> response = api.putGoodsInfo(request, orderId)
                .a(new ApiErrorTransformer<>(networkState));

        return response.f(orderResponse -> store.mapOrder(orderResponse).build());
    }

    /**
     * Sends only the promo code. The response is mapped to a Checkout, like deletePromoCode.
     */
    public d_2<Checkout> updatePromoCode(String orderId, String promoCode) {

        PromoCodeRequest promoCodeRequest = new PromoCodeRequest.PromoCodeRequestBuilder()
                .promoCode(promoCode)
                .build();

        return api.putPromoCodeInfo(promoCodeRequest, orderId).f(store::mapCheckout);
    }

    public d_2<Checkout> deletePromoCode(String orderId) {
        return api.deletePromocodeFromOrder(orderId)
                .a(new ApiErrorTransformer<>(networkState))
                .f(store::mapCheckout);
    }

    /**
     * The flag picks the call in toggleBonus: true adds the bonus, false deletes it. Both replies
     * map to a Checkout.
     */
    public d_2<Checkout> addBonus(String orderId, boolean bonus) {
        return d_2.a(bonus).d(b -> toggleBonus(orderId, b))
                .a(new ApiErrorTransformer<>(networkState))
                .f(store::mapCheckout);
    }

    /**
     * b comes from the primitive boolean in addBonus, so unboxing it here never meets null.
     */
    private d_2 toggleBonus(String orderId, Boolean b) {
        return b ? api.putAddBonus(orderId) : api.deleteAddBonus(orderId);
    }

    /**
     * Builds the request from the number exactly as given, with no formatting or check here. The
     * reply maps to a Counter.
     */
    public d_2<Counter> updatePhoneNumber(String phoneNumber) {
        PhoneNumberRequest request = new PhoneNumberRequest.PhoneNumberRequestBuilder()
                .phoneNumber(phoneNumber)
                .build();

        return api.putPhoneNumber(request)
                .a(new ApiErrorTransformer<>(networkState))
                .f(store::mapCounter);
    }

    public d_2<Response2> verifyPhone(PhoneVerificationRequest build) {
        return api
                .verifyPhoneNumber(build)
                .a(new ApiErrorTransformer<>(networkState))
                .f(store::mapPhoneVerification);
    }

    public d_2<Order3> updateBonusCard(String orderId, BonusCardRequest request) {
        d_2<OrderResponse> response = api.putBonusCardInfo(request, orderId)
                .a(new ApiErrorTransformer<>(networkState));

        return response.f(orderResponse -> store.mapOrder(orderResponse).build());
    }

    public d_2<TicketOptions> getOrderAnalytics(String orderId) {
        return api.loadOrderAnalytics(orderId)
                .a(new ApiErrorTransformer<>(networkState))
                .f(store::mapOrderAnalytics);
    }

    /**
     * The ae body is returned without mapping.
     */
    public d_2<ae> cancelOrder(String orderId) {
        return api.cancelOrder(orderId);
    }

    public d_2<Void> convertLiveTicket(String orderId) {
        return api.convertLiveTicket(orderId);
    }
}
