/*
 * Loads pages of places for a city and event as an rx Observable.
 */
package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.popcorn.sdk.data.model.event.Place2;

public interface PromoRepository {

	rx.Observable<List<Page<Place2>>> loadPromoCodes(String cityId, String eventId);

}
