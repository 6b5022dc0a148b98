/*
 * Signs a user in as soon as the presenter starts: start calls load, which reads credentials from
 * the view and authorizes them with the account service, passing the user to setData or the
 * failure to showError. Unlike the BaseAuthPresenter subclasses, it extends BasePresenter directly
 * and sends its request immediately on start.
 */
package ru.rambler.kassa.sdk.auth.presenter;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.auth.model.AuthCredentials;
import ru.rambler.kassa.sdk.auth.view.AuthDataView;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.presenter.BasePresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

public class RamblerUserAuthPresenter extends BasePresenter<AuthDataView<RamblerUser>> {

    private final AccountService accountService;

    public RamblerUserAuthPresenter(SessionController sessionController, AccountService accountService, CityRepository cityRepository, NetworkState networkState) {
        super(sessionController, cityRepository, networkState);
        this.accountService = accountService;
    }

    @Override
    public void start() {
        load(false);
    }

    @Override
    public void load(boolean manual) {
       // manual is ignored; every load, manual or not, reads fresh credentials from the view.
       loadUser(view.getCredentials());
    }

    private void loadUser(AuthCredentials credentials) {
        view.showLoading();
        // Progress is shown before this check, so with null credentials the view goes from loading
        // straight to showError(null), with no request made and the previous subscription left
        // uncleared.
        if (credentials == null) {
            view.showError(null);
            return;
        }
        clearSubscription();
        subscribe(accountService.authorize(credentials), new Subscriber<RamblerUser>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
            }

            @Override
            public void onNext(RamblerUser user) {
                showUser(user);
            }

            public void showUser(RamblerUser user) {
                view.setData(user);
            }
        });
    }


}
