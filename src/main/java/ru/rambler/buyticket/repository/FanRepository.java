/*
 * Sends a list of fan requests to the ticket API and turns the reply into a Venue2. The reply
 * passes through ApiErrorTransformer, which is given the injected NetworkState, before store maps
 * it. No state is kept between calls.
 */
package ru.rambler.buyticket.repository;

import rx.Observable;

import java.util.List;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.request.FanRequest;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.vo.Venue2;

public class FanRepository {

    private final BuyTicketApiService api;
    private final TicketDataMapper store;
    private final NetworkState networkState;

    public FanRepository(BuyTicketApiService api, TicketDataMapper store, NetworkState networkState) {
        this.api = api;
        this.store = store;
        this.networkState = networkState;
    }

    /**
     * Errors are handled by ApiErrorTransformer ahead of map, so mapFanCheck runs only on replies
     * that arrive through onNext.
     */
    public Observable<Venue2> checkFan(List<FanRequest> req) {
        return api.checkfan(req)
                .compose(new ApiErrorTransformer<>(networkState))
                .map(store::mapFanCheck);
    }

}
