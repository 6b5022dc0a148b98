/*
 * Retrofit interface for the purchase backend. It covers session data (prices, hall and level
 * schemes, goods), creating and changing orders (goods, bonus card, promo code, bonus, payment,
 * cancel, live ticket), phone verification and the user's bonus cards. Every call returns an
 * RxJava Observable, so a request goes out only when it is subscribed. Session and event ids are
 * long path values, while order and card ids are strings.
 */
package ru.rambler.buyticket.api.service;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

import ru.rambler.buyticket.data.dto.bonuscard.AddBonusCardRequest;
import ru.rambler.buyticket.data.dto.bonuscard.BonusCardsResponse;
import ru.rambler.buyticket.data.request.BonusCardRequest;
import ru.rambler.buyticket.data.request.FanRequest;
import ru.rambler.buyticket.data.request.GoodsInfoRequest;
import ru.rambler.buyticket.data.request.PhoneNumberRequest;
import ru.rambler.buyticket.data.request.PhoneVerificationRequest;
import ru.rambler.buyticket.data.request.PromoCodeRequest;
import ru.rambler.buyticket.data.response.AboutResponse;
import ru.rambler.buyticket.data.response.EventResponse;
import ru.rambler.buyticket.data.response.ExtraInfoResponse;
import ru.rambler.buyticket.data.response.HallSchemeResponse;
import ru.rambler.buyticket.data.response.OrderResponse;
import ru.rambler.buyticket.data.response.PaymentRequest;
import ru.rambler.buyticket.data.response.PricingResponse;
import ru.rambler.buyticket.data.response.SectorResponse;
import ru.rambler.buyticket.data.response.VendorResponse;
import ru.rambler.buyticket.data.response.VenueResponse;
import ru.rambler.buyticket.data.response.goods.GoodsItemResponse;
import ru.rambler.kassa.api.model.AgreementResponse;
import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * The purchase API. Paths are relative to the stage domain.
 */
public interface BuyTicketApiService {

    /**
     * The path value is put into the relative URL, so sessionId 15 requests v1/sessions/15.
     */
    @GET("v1/sessions/{sessionId}")
    Observable<PricingResponse> getSessionInfo(@Path("sessionId") long sessionId);

    /**
     * withPrice is sent as a query parameter, giving v1/sessions/15/hall?withPrice=value. Retrofit
     * leaves the parameter out when the argument is null.
     */
    @GET("v1/sessions/{sessionId}/hall")
    Observable<HallSchemeResponse> getHallScheme(@Path("sessionId") long sessionId, @Query("withPrice") String withPrice);

    @GET("v1/sessions/{sessionId}/levels")
    Observable<SectorResponse> getLevelScheme(@Path("sessionId") long sessionId, @Query("withPrice") String withPrice);

    @GET("v1/sessions/{sessionId}/goods")
    Observable<GoodsItemResponse> getGoods(@Path("sessionId") long sessionId);

    @GET("v1/events/{eventId}/personalization")
    Observable<AgreementResponse> personalization(@Path("eventId") long eventId);

    /**
     * The whole list goes as one request body, serialized by the converter set on Retrofit.
     */
    @POST("v1/fans/check")
    Observable<VenueResponse> checkfan(@Body List<FanRequest> fans);

    /**
     * The body is a free-form map, so the caller alone decides which keys the server receives;
     * nothing here checks them.
     */
    @POST("v1/orders")
    Observable<EventResponse> postOrder(@Body Map<String, Object> params);

    @PUT("v1/orders/{orderId}/goods")
    Observable<EventResponse> putGoodsInfo(@Body GoodsInfoRequest request, @Path("orderId") String orderId);

    @PUT("v1/orders/{orderId}/bonuscard")
    Observable<EventResponse> putBonusCardInfo(@Body BonusCardRequest request, @Path("orderId") String orderId);

    /**
     * Adding and deleting a promo code both return OrderResponse, whereas the goods and bonus card
     * updates return EventResponse.
     */
    @PUT("v1/orders/{orderId}/promocode")
    Observable<OrderResponse> putPromoCodeInfo(@Body PromoCodeRequest request, @Path("orderId") String orderId);

    @DELETE("v1/orders/{orderId}/promocode")
    Observable<OrderResponse> deletePromocodeFromOrder(@Path("orderId") String orderId);

    @PUT("v1/orders/{orderId}/bonus")
    Observable<OrderResponse> putAddBonus(@Path("orderId") String orderId);

    @DELETE("v1/orders/{orderId}/bonus")
    Observable<OrderResponse> deleteAddBonus(@Path("orderId") String orderId);

    @GET("v1/orders/{orderId}/analytics")
    Observable<VendorResponse> loadOrderAnalytics(@Path("orderId") String orderId);

    @POST("v1/orders/{orderId}/payment")
    Observable<PaymentRequest> postPayment(@Body Map<String, Object> params, @Path("orderId") String orderId);

    /**
     * ResponseBody gives the raw response without conversion.
     */
    @DELETE("v1/orders/{orderId}")
    Observable<ResponseBody> cancelOrder(@Path("orderId") String orderId);

    /**
     * A Void type means no body content is converted into a value.
     */
    @PUT("v1/orders/{orderId}/liveticket")
    Observable<Void> convertLiveTicket(@Path("orderId") String orderId);

    @PUT("v1/phone")
    Observable<AboutResponse> putPhoneNumber(@Body PhoneNumberRequest request);

    @POST("v1/phone/verification")
    Observable<ExtraInfoResponse> verifyPhoneNumber(@Body PhoneVerificationRequest request);

    @GET("v1/bonuscards")
    Observable<BonusCardsResponse> getBonusCards();

    /**
     * Adding, removing and defaulting a bonus card all share the ApiResponse2 result type.
     */
    @POST("v1/bonuscards")
    Observable<ApiResponse2> addBonusCard(@Body AddBonusCardRequest request);

    @DELETE("v1/bonuscards/{cardId}")
    Observable<ApiResponse2> removeBonusCard(@Path("cardId") String cardId);

    @PUT("v1/bonuscards/{cardId}/default")
    Observable<ApiResponse2> setBonusCardDefault(@Path("cardId") String cardId);
}
