/*
 * Concert variant of the event card presenter. Its only addition is loadSchedules, which the base
 * load subscribes to, built on ConcertSchedulesUseCase. The use case comes third in the
 * constructor and is kept here instead of being passed to the base class with the other
 * dependencies.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.concerts;

import android.content.Context;

import rx.Observable;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;
import ru.rambler.popcorn.sdk.domain.usecases.schedules.events.ConcertSchedulesUseCase;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.BaseEventCardPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardItemsBuilder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;

public class ConcertsEventPresenter extends BaseEventCardPresenter {
    private final ConcertSchedulesUseCase domainProvider;

    public ConcertsEventPresenter(Context context, TicketOrderCoordinator kassaCoordinator,
                                  ConcertSchedulesUseCase domainProvider, DatePickerController datePickerController,
                                  NetworkState networkState, CardItemsBuilder contentBuilder,
                                  FavoritesUseCase scheduleProvider) {
        super(context, kassaCoordinator, datePickerController, networkState, contentBuilder, scheduleProvider);
        this.domainProvider = domainProvider;
    }

    @Override
    public Observable<List<FeaturedItem>> loadSchedules(CachePolicy cachePolicy) {
        // The request carries the given cache policy, the event's places count and the inherited
        // router. getPlacesCount reads the stored event, so setEvent must have been called before
        // any load starts.
        return domainProvider.request(cachePolicy)
                .withPlacesCount(getPlacesCount())
                .withRouter(getRouter())
                .execute();
    }
}
