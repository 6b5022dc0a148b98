/*
 * Loads session info, hall and level schemes, the hall and goods for a session from the ticket
 * API, and maps each reply into a view object through TicketDataMapper. Each call wraps the API
 * Observable in ApiErrorTransformer with the shared NetworkState before mapping. The hall scheme
 * is the only call that combines two sources: the API reply is zipped with a device id, which
 * DeviceIdentity reads using the held Context.
 */
package ru.rambler.buyticket.repository;

import android.content.Context;

import rx.functions.Func2;
import rx.Observable;

import java.util.concurrent.Callable;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.response.HallSchemeResponse;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.Reservation;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.goods.GoodsItem;
import ru.rambler.kassa.accounts.DeviceIdentity;

public class HallRepository {
    private final TicketDataMapper store;
    private final BuyTicketApiService api;
    /**
     * Used only to build a DeviceIdentity each time the device id is read.
     */
    private final Context context;
    private final NetworkState networkState;

    public HallRepository(Context context, TicketDataMapper store, BuyTicketApiService api,
                          NetworkState networkState) {
        this.context = context;
        this.store = store;
        this.api = api;
        this.networkState = networkState;
    }

    public Observable<Reservation> getSessionInfo(long sessionId) {
        return api.getSessionInfo(sessionId)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapSessionInfo);

    }

    /**
     * zipWith pairs the scheme reply with the device id so mapHallScheme receives both. If either
     * source errors, no Basket is emitted and the error is passed downstream.
     */
    public Observable<Basket> getHallScheme(long sessionId, String withPrice) {
        return api.getHallScheme(sessionId, withPrice)
                .compose(new ApiErrorTransformer<>(networkState))
                .zipWith(fetchDeviceId(), (Func2<HallSchemeResponse, String, Basket>) store::mapHallScheme);
    }

    /**
     * The method reference defers reading the device id until the Callable runs, not when
     * fetchDeviceId is called.
     */
    private Observable<String> fetchDeviceId() {
        return Observable.fromCallable((Callable<String>) this::readDeviceId);
    }

    /**
     * Any exception from DeviceIdentity is turned into onError of the zipped stream by
     * fromCallable.
     */
    private String readDeviceId() throws Exception {
        return new DeviceIdentity(context).getDeviceId();
    }

    public Observable<SeatPlan> getLevelScheme(long sessionId, String withPrice) {
        return api.getLevelScheme(sessionId, withPrice)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapLevelScheme);
    }

    /**
     * Calls the same endpoint as getHallScheme, but passes null for withPrice, maps with mapHall
     * and reads no device id.
     */
    public Observable<Order2> getHall(long sessionId) {
        return api.getHallScheme(sessionId, null)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapHall);
    }

    public Observable<GoodsItem> getGoods(long sessionId) {
        return api.getGoods(sessionId)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapGoods);
    }
}
