/*
 * Manages the stored-cards screen. When the view already holds cards, start sends them to the
 * account service's removeCards and tells the view once it answers; otherwise it falls back to
 * BaseDataPresenter's start, whose data comes from the cached user. reloadCards repeats the
 * removeCards request with whatever cards the view holds at that moment.
 */
package ru.rambler.kassa.sdk.auth.presenter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.model.RemoveCardsResponse;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.auth.view.StoredCardsView;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.presenter.BaseDataPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

public class StoredCardsPresenter extends BaseDataPresenter<AccountInfo, StoredCardsView> {

    private final AccountService accountService;

    public StoredCardsPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState, AccountService accountService) {
        super(sessionController, cityRepository, networkState);
        this.accountService = accountService;
    }

    @Override
    public void start() {
        List<StoredCard> cards = view.getStoredCards();
        // Null and an empty list are treated alike; for example, a view with two cards skips the
        // base start and makes one removeCards call with both.
        if (cards == null || cards.isEmpty()) {
            super.start();
        } else {
            showCards(cards);
        }
    }

    @Override
    public Observable<AccountInfo> fetch() {
        return accountService.loadCachedUser();
    }

    public void reloadCards() {
        // Unlike start, there is no null or empty check here, so the list is passed on exactly as
        // the view returns it.
        List<StoredCard> cards = view.getStoredCards();
        showCards(cards);
    }

    private void showCards(List<StoredCard> cards) {
        view.showCardsLoading();
        clearSubscription();
        subscribe(accountService.removeCards(cards), new Subscriber<RemoveCardsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showCardsError(e);
            }

            @Override
            public void onNext(RemoveCardsResponse result) {
                // The response body is not read; any emitted response just triggers
                // onCardsUpdated.
                onResult(result);
            }

            public void onResult(RemoveCardsResponse result) {
                view.onCardsUpdated();
            }
        });
    }
}
