/*
 * Authorizes the credentials entered in an auth view and delivers the resulting user through
 * BaseAuthPresenter's load flow. start does nothing here, so the request runs only when load or
 * reload is called.
 */
package ru.rambler.kassa.sdk.auth.presenter;

import rx.Observable;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.auth.view.AuthDataView;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;

public class RamblerUserPresenter extends BaseAuthPresenter<RamblerUser, AuthDataView<RamblerUser>> {

    private final AccountService accountService;

    public RamblerUserPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState, AccountService accountService) {
        super(sessionController, cityRepository, networkState);
        this.accountService = accountService;
    }

    @Override
    protected Observable<RamblerUser> fetch() {
        // Credentials are taken from the view at the moment fetch runs.
        return accountService.authorize(view.getCredentials());
    }
}
