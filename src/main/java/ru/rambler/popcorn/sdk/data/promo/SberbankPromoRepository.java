package ru.rambler.popcorn.sdk.data.promo;

import f.d_2;

import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.domain.repository.PromoCodeRepository;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;

/**
 * Network-only PromoCodeRepository: it adds no caching, error transformation or retry on top of
 * the ApiService call.
 */
public final class SberbankPromoRepository implements PromoCodeRepository {

    private final ApiService apiService;

    public SberbankPromoRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public d_2<PromoCode> getSberbankPromo(Long promotionId) {
        d_2<PromoCode> sberbankPromo = apiService.getSberbankPromo(promotionId);
        return sberbankPromo;
    }
}
