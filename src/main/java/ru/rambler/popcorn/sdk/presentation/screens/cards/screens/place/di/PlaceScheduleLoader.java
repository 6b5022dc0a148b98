/*
 * Presenter for a place card that passes the shared card dependencies to PlaceCardPresenter and
 * keeps a schedule use case for loading sessions. fetchSessions chains that use case in a fixed
 * order: first the cache policy, then this card's id, then mapping items with the presenter's
 * router. The chained result is converted by toSingle into the observable the base presenter
 * consumes.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.di;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.schedule.place.ScheduleUseCase;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardItemsBuilder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;

public class PlaceScheduleLoader extends PlaceCardPresenter {

    private final ScheduleUseCase useCase;

    /**
     * The superclass call reorders the arguments, with datePickerController passed before
     * cardItemsBuilder. scheduleUseCase stays here and is not passed up.
     */
    public PlaceScheduleLoader(NetworkState network, CardItemsBuilder cardItemsBuilder,
                               DatePickerController datePickerController, ScheduleUseCase scheduleUseCase,
                               TicketOrderCoordinator ticketOrderCoordinator,
                               FavoritesUseCase favoritesUseCase,
                               AppPreferences appPreferences) {
        super(network, datePickerController, ticketOrderCoordinator,
                cardItemsBuilder, favoritesUseCase, appPreferences);
        useCase = scheduleUseCase;
    }

    @Override
    public rx.Observable<List<FeaturedItem>> fetchSessions(BaseRequest.CachePolicy policy) {
        // The card id and router are read on each fetch, so every request follows the presenter's
        // current card.
        return useCase.forPolicy(policy).forCard(getCardId())
                .mapItems(getRouter()).toSingle();
    }

}
