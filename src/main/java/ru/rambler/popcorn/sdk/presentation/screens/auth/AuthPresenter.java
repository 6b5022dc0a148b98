/*
 * Starts social or credential login and turns the returned activity result into a completion
 * signal. login hands the fragment to IdClient, and openAuth opens the login screen through
 * AuthNavigator. handleResult passes the result to AccountService.loginWithIntent and calls
 * onAuthComplete for each emitted user.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import rx.Subscriber;

import ru.rambler.id.client.IdClient;
import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.auth.AuthNavigator;
import ru.rambler.kassa.sdk.auth.model.AuthCredentials;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.ui.base.BasePresenter;

public class AuthPresenter extends BasePresenter<AuthView> {

    private final IdClient client;
    private final AccountService service;

    public AuthPresenter(IdClient client, AccountService service) {
        this.client = client;
        this.service = service;
    }

    public void login(Fragment fragment, SocialNetwork socialNetwork) {
        client.login(fragment, socialNetwork);
    }

    public void openAuth(Fragment fragment) {
        // Each call passes a new AuthCredentials built with no arguments.
        AuthNavigator.openLogin(new AuthCredentials(), fragment);
    }

    public void handleResult(int resultCode, Intent data) {
        subscribeWithSchedulers(service.loginWithIntent(resultCode, data), new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The item is cast to the user type, but onUser does not use it; the view is only
                // told that auth finished.
                onUser((RamblerUser) o);
            }

            public void onUser(RamblerUser user) {
                getView2().onAuthComplete();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
