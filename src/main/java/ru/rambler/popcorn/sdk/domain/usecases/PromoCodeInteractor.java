/*
 * Forwards promo code requests unchanged to the one repository given at construction, adding no
 * scheduling, caching or mapping.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;
import ru.rambler.popcorn.sdk.domain.repository.PromoCodeRepository;

/**
 * Thin wrapper that fetches a promo code by nonce from the given PromoCodeRepository.
 */
public final class PromoCodeInteractor {

    private final PromoCodeRepository promoCodeRepository;

    public PromoCodeInteractor(PromoCodeRepository sberbankPromoCodeRepository) {
        // Kotlin's null check throws at once if the repository is null, rather than failing later
        // inside fetchPromoCode.
        Intrinsics.checkParameterIsNotNull(sberbankPromoCodeRepository, "sberbankPromoCodeRepository");
        promoCodeRepository = sberbankPromoCodeRepository;
    }

    public final Observable<PromoCode> fetchPromoCode(Long nonce) {
        return promoCodeRepository.getPromoCode(nonce);
    }
}
