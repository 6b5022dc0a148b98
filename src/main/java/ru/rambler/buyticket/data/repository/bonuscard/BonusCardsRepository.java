/*
 * Exposes bonus card operations backed by the ticket API: loading the list, adding a card with its
 * PIN, removing one and setting the default. Each request is composed with an ApiErrorTransformer
 * built from the network state, then either mapped through BonusCardsMapper into sorted cards or
 * reduced to a Completable.
 */
package ru.rambler.buyticket.data.repository.bonuscard;

import kotlin.jvm.internal.Intrinsics;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

import java.util.List;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;
import ru.rambler.buyticket.data.dto.bonuscard.AddBonusCardRequest;
import ru.rambler.buyticket.data.dto.bonuscard.BonusCardsResponse;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;

public final class BonusCardsRepository implements BonusCardsSource {
    private final BuyTicketApiService apiService;
    private final BonusCardsMapper bonusCardsMapper;
    private final NetworkState networkStateManager;

    /**
     * Each dependency is checked for null, so wiring mistakes fail at construction.
     */
    public BonusCardsRepository(BuyTicketApiService buyTicketApiService, BonusCardsMapper bonusCardsMapper, NetworkState networkStateManager) {
        Intrinsics.checkParameterIsNotNull(buyTicketApiService, "buyTicketApiService");
        Intrinsics.checkParameterIsNotNull(bonusCardsMapper, "bonusCardsMapper");
        Intrinsics.checkParameterIsNotNull(networkStateManager, "networkStateManager");
        this.apiService = buyTicketApiService;
        this.bonusCardsMapper = bonusCardsMapper;
        this.networkStateManager = networkStateManager;
    }

    @Override
    public Observable<List<BonusCard>> loadBonusCards() {
        // The anonymous Func1 reads the mapper from the enclosing repository on each emission and
        // hands off to convert, which turns a null response into an empty list.
        Observable<List<BonusCard>> observable = this.apiService.getBonusCards().compose((Observable.Transformer)(new ApiErrorTransformer(this.networkStateManager))).map((Func1)(new Func1() {
            @Override
            public Object call(Object response) {
                return this.mapResponse((BonusCardsResponse) response);
            }

            public final List mapResponse(BonusCardsResponse it) {
                BonusCardsMapper mapper = BonusCardsRepository.this.bonusCardsMapper;
                return mapper.convert(it);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(observable, "buyTicketApiService\n    \u2026apper.convertDirect(it) }");
        return observable;
    }

    @Override
    public Completable removeBonusCard(String bonusCardId) {
        Intrinsics.checkParameterIsNotNull(bonusCardId, "bonusCardId");
        // toCompletable drops whatever the call emits and keeps only completion or the error
        // passed on by the transformer.
        Completable completable = this.apiService.removeBonusCard(bonusCardId).compose((Observable.Transformer)(new ApiErrorTransformer(this.networkStateManager))).toCompletable();
        Intrinsics.checkExpressionValueIsNotNull(completable, "buyTicketApiService\n    \u2026         .toCompletable()");
        return completable;
    }

    @Override
    public Completable addBonusCard(String bonusCardNumber, String bonusCardPinCode) {
        Intrinsics.checkParameterIsNotNull(bonusCardNumber, "bonusCardNumber");
        Intrinsics.checkParameterIsNotNull(bonusCardPinCode, "bonusCardPinCode");
        Completable completable = this.apiService.addBonusCard(new AddBonusCardRequest(bonusCardNumber, bonusCardPinCode)).compose((Observable.Transformer)(new ApiErrorTransformer(this.networkStateManager))).toCompletable();
        Intrinsics.checkExpressionValueIsNotNull(completable, "buyTicketApiService\n    \u2026         .toCompletable()");
        return completable;
    }

    @Override
    public Completable setDefaultBonusCard(String bonusCardId) {
        Intrinsics.checkParameterIsNotNull(bonusCardId, "bonusCardId");
        Completable completable = this.apiService.setBonusCardDefault(bonusCardId).compose((Observable.Transformer)(new ApiErrorTransformer(this.networkStateManager))).toCompletable();
        Intrinsics.checkExpressionValueIsNotNull(completable, "buyTicketApiService\n    \u2026         .toCompletable()");
        return completable;
    }
}
