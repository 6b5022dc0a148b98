/*
 * Place card presenter that gets its sessions from a CinemaSessionSource. It shares all other
 * behaviour with PlaceCardPresenter and only supplies the session request.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.cinema;

import rx.Observable;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;
import ru.rambler.popcorn.sdk.domain.usecases.schedule.sources.CinemaSessionSource;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardItemsBuilder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;

public class CinemaPlacePresenter extends PlaceCardPresenter {
    private final CinemaSessionSource sessionSource;

    public CinemaPlacePresenter(
            NetworkState networkaState,
             CardItemsBuilder itemsMapper,
             DatePickerController datePickerController,
            CinemaSessionSource sessionSource,
            TicketOrderCoordinator ticketOrderCoordinator,
             FavoritesUseCase interactor,
             AppPreferences preferences) {
        // Arguments are put back into the order the base constructor expects, which differs from
        // this constructor's own order.
        super(networkaState, datePickerController, ticketOrderCoordinator, itemsMapper, interactor, preferences);
        this.sessionSource = sessionSource;
    }

    @Override
    public Observable<List<FeaturedItem>> fetchSessions(CachePolicy policy) {
        // The request is built from the given cache policy and scoped to the current place through
        // getCardId. That reads the CardData set in setCard, so fetching before setCard fails. The
        // base class supplies the router. The resulting Observable is what load() subscribes to.
        return sessionSource.request(policy)
                .placeId(getCardId())
                .router(getRouter())
                .asObservable();
    }
}
