/*
 * Supplies account data for a payment screen by emitting the locally cached user first and then
 * the user loaded together with stored cards, leaving display to BaseDataPresenter.
 */
package ru.rambler.kassa.sdk.auth.presenter;

import rx.Observable;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.presenter.BaseDataPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.view.DataView;

public class PaymentPresenter extends BaseDataPresenter<AccountInfo, DataView<AccountInfo>> {

    private final AccountService accountService;

    public PaymentPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState, AccountService accountService) {
        super(sessionController, cityRepository, networkState);
        this.accountService = accountService;
    }

    @Override
    public Observable<AccountInfo> fetch() {
        // concatWith subscribes to loadUserWithCards only after the cached observable completes,
        // so the cached account arrives first; an error from the cached source ends the stream
        // before the card request starts.
        return accountService.loadCachedUser().concatWith(accountService.loadUserWithCards());
    }
}
