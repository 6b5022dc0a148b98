/*
 * Contract for a source that emits a promo code for a promotion id.
 */
package ru.rambler.popcorn.sdk.domain.repository;

import rx.Observable;

import ru.rambler.popcorn.sdk.domain.data.PromoCode;

public interface PromoCodeRepository {

    Observable<PromoCode> getPromoCode(Long promotionId);
}
