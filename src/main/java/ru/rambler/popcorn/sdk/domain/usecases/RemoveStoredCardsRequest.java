/*
 * Removes stored payment cards through AccountService as a plain BaseRequest, with no cache
 * policy. The card list is a field, and fetch reads it only when no cached observable exists for
 * the key. That means setStoredCards must be called before execute.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import java.util.List;

import rx.Observable;
import rx.Scheduler;
import ru.rambler.buyticket.data.model.RemoveCardsResponse;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.support.DeepLinkParser;

public class RemoveStoredCardsRequest extends BaseRequest<RemoveCardsResponse, BaseRequest.Request<RemoveCardsResponse>> {

    private AccountService cardRepository;
    /**
     * This is null until setStoredCards runs, and whatever value it holds is what fetch passes to
     * removeCards.
     */
    private List<StoredCard> storedCards;

    public RemoveStoredCardsRequest(AccountService cardRepository, RequestCache cache,
                                    Scheduler resultScheduler,
                                    Scheduler workScheduler) {
        super(cache, resultScheduler, workScheduler);
        this.cardRepository = cardRepository;
    }

    @Override
    public Observable<RemoveCardsResponse> fetch(Request<RemoveCardsResponse> request) {
        // Clears the nonce held by DeepLinkParser each time fetch builds a new removal call. That
        // happens only when RequestCache has nothing stored under the key.
        DeepLinkParser.setNonce(null);
        return cardRepository.removeCards(storedCards);
    }

    public void setStoredCards(List<StoredCard> storedCards) {
        this.storedCards = storedCards;
    }

    @Override
    protected String cacheKey(Request<RemoveCardsResponse> request) {
        // The key is constant, so every execute looks up the same RequestCache entry. While an
        // earlier removal is still stored there, a later execute gets that observable, whatever
        // card list has been set since.
        return "removeStoredCards";
    }
}
