/*
 * Presents a place's card: its sessions, its favorite state and a header that reacts to scrolling.
 * setCard must run first. It creates the shared CardData, starts the favorite-status query and
 * sets the date range. Later, load() gets sessions from the subclass's fetchSessions, stores them
 * in CardData and has CardItemsBuilder turn CardData into the card items shown. onStart2 either
 * starts that load or reloads depending on sheetState, which setSheetState updates together with
 * the menu and subtitle.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.popcorn.sdk.data.model.card.CardData;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest.CachePolicy;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardItemsBuilder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model.PlaceCard;
import ru.rambler.popcorn.sdk.presentation.web.AppBarStateListener.ScrollState;
import ru.rambler.popcorn.sdk.support.KassaLog;

public abstract class PlaceCardPresenter extends CardScreenPresenter<PlaceCardView> {
    private final CardItemsBuilder itemMapper;
    private final FavoritesUseCase interactor;
    /**
     * Null until setCard runs. onStart2, getCardId, addCardItem and the subscribers all read it,
     * so calling them earlier fails with a NullPointerException.
     */
    private CardData cardData;
    /**
     * Starts as EXPANDED. It decides whether onStart2 reloads content that is already shown.
     */
    private ScrollState sheetState;

    private final AppPreferences preferences;

    protected PlaceCardPresenter(
            NetworkState networkState,
            DatePickerController datePickerController,
            TicketOrderCoordinator ticketOrderCoordinator,
            final CardItemsBuilder itemMapper,
            FavoritesUseCase interactor,
            AppPreferences preferences) {
        super(networkState, datePickerController, ticketOrderCoordinator);
        this.itemMapper = itemMapper;
        this.interactor = interactor;
        this.preferences = preferences;
        this.sheetState = ScrollState.EXPANDED;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // With no content yet, sessions load with cache priority. With content loaded, a reload
        // happens only when the sheet is not EXPANDED, for example after it was left COLLAPSED.
        if (!getView2().isContentLoaded()) {
            load(CachePolicy.CACHE_PRIORITY);
        } else {
            if (sheetState != ScrollState.EXPANDED) {
                getView2().reloadContent();
            }
        }
        // Runs on every start, whichever branch was taken above, so the header always shows the
        // current place.
        getView2().showCard(cardData.getPlace());
    }

    public void setCard(Place2 place) {
        // A new CardData replaces any earlier one, so sessions loaded before are dropped until
        // load() runs again.
        this.cardData = new CardData.Builder().place(place).build();
        // getCardId inside loadAvailability reads the CardData built on the line above, so these
        // two steps must stay in this order.
        loadAvailability();
        setDateRange(place.getDates(), place.getDateFrom(), place.getDateTo());
    }

    public void addCardItem() {
        onCardAction(new PlaceCard(cardData.getPlace()));
    }

    public int getCardId() {
        return cardData.getPlace().getId();
    }

    public void setSheetState(ScrollState sheetState) {
        this.sheetState = sheetState;
        // The options menu depends on the sheet state.
        if (this.getView2().getHostActivity() != null) {
            this.getView2().getHostActivity().invalidateOptionsMenu();
        }
        // IDLE clears the subtitle and COLLAPSED shows the place name as the subtitle. EXPANDED
        // leaves the subtitle as it was.
        if (sheetState == ScrollState.IDLE) {
            getView2().showSubtitle(null);
        } else if (sheetState == ScrollState.COLLAPSED) {
            getView2().showSubtitle(cardData.getPlace().getName());
        }
    }

    public void loadFavorite() {
        // Each Boolean emitted by the toggle call updates the favorite control and shows a result
        // message with the place name. Errors are only logged.
        subscribeWithSchedulers(interactor.toggleFavorite(cardData.getPlace().getId()).toObservable(), new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
                KassaLog.error(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleFavorite(aBoolean);
            }

            public void handleFavorite(Boolean availability) {
                getView2().setProgress(availability);
                getView2().showFavoriteResult(cardData.getPlace().getName(), availability);
            }
        });
    }

    private void loadAvailability() {
        // The favorite status fetched here only sets the control's state and shows no message.
        subscribeWithSchedulers(interactor.isFavorite(getCardId()).toObservable(), new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleAvailability(aBoolean);
            }

            public void handleAvailability(Boolean availability) {
                getView2().setProgress(availability);
            }
        });
    }

    // Shows the favorites hint only the first time.
    public void showOnce() {
        // The flag is stored before the hint is shown. Every later call, in this or a later
        // session, finds it set and does nothing.
        if (!preferences.isFavoritesTapTargetShown()) {
            preferences.markFavoritesTapTargetShown();

            getView2().showCardDetails();
        }
    }

    @Override
    public void load(CachePolicy policy) {
        // The loading state is shown before the request starts. Each outcome below replaces it
        // with content or an error.
        getView2().showLoading();
        subscribe(fetchSessions(policy), new Subscriber<List<FeaturedItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KassaLog.error(e);

                // An API error while online counts as an answer with no sessions. Sessions are
                // cleared and the server's message is shown. Any other failure keeps the existing
                // sessions and shows an error view.
                if (isNetworkAvailable() && e instanceof ApiException) {
                    cardData.setSessions(null);
                    getView2().showContent();
                    getView2().showMessage(((ApiException) e).getApiMessage());
                } else {
                    getView2().showErrorWithContent(e);
                }
                // Cards are rebuilt in both error branches. The server-error case builds them
                // without sessions, and the other case builds them from whatever sessions CardData
                // still holds.
                getView2().showCards(itemMapper.buildItems(cardData, singleTransformer()));
            }

            @Override
            public void onNext(List<FeaturedItem> sessions) {
                handleSessions(sessions);
            }

            public void handleSessions(List<FeaturedItem> sessions) {
                // Sessions are stored first because buildItems reads them from cardData.
                cardData.setSessions(sessions);
                getView2().showContent();
                getView2().showCards(itemMapper.buildItems(cardData, singleTransformer()));
            }
        });
    }

    /**
     * Subclasses return the session stream for this place. The cache policy is passed through
     * unchanged from load().
     */
    public abstract Observable<List<FeaturedItem>> fetchSessions(CachePolicy policy);
}
