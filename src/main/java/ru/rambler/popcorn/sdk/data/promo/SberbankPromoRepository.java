/*
 * Returns the promotion-code observable straight from ApiService for the given promotion id, with
 * no error transform, retry or caching.
 */
package ru.rambler.popcorn.sdk.data.promo;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.domain.repository.PromoCodeRepository;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;

public final class SberbankPromoRepository implements PromoCodeRepository {

    private final ApiService apiService;

    public SberbankPromoRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<PromoCode> getPromoCode(Long promotionId) {
        // Subscribers see the ApiService observable unchanged, including any error it emits.
        Observable<PromoCode> sberbankPromo = apiService.getSberbankPromo(promotionId);
        return sberbankPromo;
    }
}
