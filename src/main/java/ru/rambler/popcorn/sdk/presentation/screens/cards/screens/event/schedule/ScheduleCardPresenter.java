/*
 * Supplies the schedule card's list of featured items through EventScheduleUseCase, while the rest
 * of the card's behaviour, including who calls loadSchedules and with which cache policy, is
 * inherited from BaseEventCardPresenter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.schedule;

import android.content.Context;

import reactive.Stream;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.cards.event.EventScheduleUseCase;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.BaseEventCardPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardItemsBuilder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;

public class ScheduleCardPresenter extends BaseEventCardPresenter {

    /**
     * The only collaborator this subclass keeps for itself; it is read only in loadSchedules.
     */
    private final EventScheduleUseCase useCase;

    /**
     * Every argument except the use case goes straight to the base presenter, so adding a shared
     * dependency means changing the super call as well.
     */
    public ScheduleCardPresenter(Context context, TicketOrderCoordinator coordinator,
                                 DatePickerController datePickerController, EventScheduleUseCase useCase,
                                 NetworkState networkState, CardItemsBuilder cardItemsBuilder,
                                 FavoritesUseCase favoritesUseCase) {
        super(context, coordinator, datePickerController, networkState, cardItemsBuilder, favoritesUseCase);
        this.useCase = useCase;
    }

    /**
     * Each call starts a new use-case execution and stores nothing in the presenter, so keeping or
     * reusing the returned stream is up to the caller.
     */
    @Override
    public Stream<List<FeaturedItem>> loadSchedules(BaseRequest.CachePolicy policy) {
        // The caller's cache policy goes unchanged to the use case. The places count and
        // date from the base presenter are applied before cache() ends the chain.
        return useCase.execute(policy)
                .with(getPlacesCount())
                .with(getRouter())
                .cache();
    }

}
