/*
 * Loads the account's stored payment cards through the BaseRequest machinery, which takes the
 * request cache and the result and work schedulers. fetch passes the work straight to
 * AccountService.getStoredCards, and cacheKey gives the same constant for every request, so all
 * requests for this use case share one key.
 */
package ru.rambler.popcorn.sdk.domain.usecases.account;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class PaymentCardsUseCase
    extends BaseRequest<List<StoredCard>, BaseRequest.Request<List<StoredCard>>> {

    private final AccountService api;

    public PaymentCardsUseCase(AccountService api, RequestCache requestCache,
                               Scheduler resultScheduler, Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.api = api;
    }

    @Override public Observable<List<StoredCard>> fetch(Request<List<StoredCard>> request) {
        return api.getStoredCards();
    }

    /**
     * The request is ignored, so any two requests map to the same key.
     */
    @Override protected String cacheKey(Request<List<StoredCard>> request) {
        return "paymentCards";
    }
}
