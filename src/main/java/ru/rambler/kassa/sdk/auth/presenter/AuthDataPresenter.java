/*
 * Checks the credentials currently entered in an auth view with the account service and hands the
 * password check result back to that view. Loading, error and result display come from the shared
 * flow in BaseAuthPresenter.
 */
package ru.rambler.kassa.sdk.auth.presenter;

import rx.Observable;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.auth.view.AuthDataView;
import ru.rambler.kassa.sdk.domain.vo.PasswordCheckResult;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;

public class AuthDataPresenter extends BaseAuthPresenter<PasswordCheckResult, AuthDataView<PasswordCheckResult>> {

    private final AccountService accountService;

    public AuthDataPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState, AccountService accountService) {
        super(sessionController, cityRepository, networkState);
        this.accountService = accountService;
    }

    @Override
    protected Observable<PasswordCheckResult> fetch() {
        // Credentials are read from the view each time fetch runs, so a reload sends whatever the
        // view holds at that moment.
        return accountService.checkPassword(view.getCredentials());
    }
}
