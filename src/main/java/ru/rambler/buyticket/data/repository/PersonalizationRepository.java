/*
 * Fetches personalization settings for an event from the API and turns the response into
 * PersonalizationSettings. The request passes through an ApiErrorTransformer built with the
 * network state, and then the shared PersonalizationSettingsMapper maps each response.
 */
package ru.rambler.buyticket.data.repository;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.storage.SettingsSource;
import ru.rambler.buyticket.data.vo.PersonalizationSettings;

public final class PersonalizationRepository implements SettingsSource {
    private final BuyTicketApiService apiService;
    private final NetworkState networkStateManager;

    /**
     * Both arguments are checked for null here, so a missing dependency fails at construction and
     * not on the first request.
     */
    public PersonalizationRepository(BuyTicketApiService buyTicketApiService, NetworkState networkStateManager) {
        Intrinsics.checkParameterIsNotNull(buyTicketApiService, "buyTicketApiService");
        Intrinsics.checkParameterIsNotNull(networkStateManager, "networkStateManager");
        this.apiService = buyTicketApiService;
        this.networkStateManager = networkStateManager;
    }

    @Override
    public Observable<PersonalizationSettings> getSettings(long eventId) {
        // The mapper runs only on the items that the error transformer lets through.
        Observable<PersonalizationSettings> observable = this.apiService.personalization(eventId)
                .compose((Observable.Transformer)(new
                        ApiErrorTransformer(this.networkStateManager)))
                .map((Func1)(PersonalizationSettingsMapper.INSTANCE));
        Intrinsics.checkExpressionValueIsNotNull(observable, "buyTicketApiService.pers\u2026      )\n                }");
        return observable;
    }
}
