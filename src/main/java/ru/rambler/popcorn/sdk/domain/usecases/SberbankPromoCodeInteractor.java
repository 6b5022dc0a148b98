package ru.rambler.popcorn.sdk.domain.usecases;

import c.f.b.k;
import f.d_2;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;
import ru.rambler.popcorn.sdk.domain.repository.PromoCodeRepository;

/**
 * Thin wrapper that fetches a promo code by nonce from the given PromoCodeRepository.
 */
public final class SberbankPromoCodeInteractor {

    private final PromoCodeRepository promoCodeRepository;

    public SberbankPromoCodeInteractor(PromoCodeRepository sberbankPromoCodeRepository) {
        k.c(sberbankPromoCodeRepository, "sberbankPromoCodeRepository");
        promoCodeRepository = sberbankPromoCodeRepository;
    }

    public final d_2<PromoCode> fetchPromoCode(Long nonce) {
        return promoCodeRepository.getPromoCode(nonce);
    }
}
