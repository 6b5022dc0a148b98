/*
 * Drives a captcha sign-in screen: loadCaptcha fetches a captcha and passes it to the view, while
 * load, inherited from BaseAuthPresenter, authorizes with the view's credentials and hands the
 * resulting user to setData. start requests a captcha only when the view has no data, so returning
 * to a filled screen does not fetch a new one.
 */
package ru.rambler.kassa.sdk.auth.presenter;

import rx.Observable;
import rx.Subscriber;

import ru.rambler.id.client.model.external.Captcha;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.auth.view.CaptchaView;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;

public class CaptchaPresenter extends BaseAuthPresenter<RamblerUser, CaptchaView> {

    private final AccountService accountService;

    public CaptchaPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState, AccountService accountService) {
        super(sessionController, cityRepository, networkState);
        this.accountService = accountService;
    }

    @Override
    protected Observable<RamblerUser> fetch() {
        return accountService.authorize(view.getCredentials());
    }

    @Override
    public void start() {
        // a captcha is requested only while the view shows nothing yet
        if (!view.hasData()) {
            loadCaptcha();
        }
    }

    public void loadCaptcha() {
        // Calls clearSubscription before subscribing, as load does, so the captcha request and the
        // authorize request go through the same base-presenter subscription handling.
        clearSubscription();
        view.showCaptchaLoading();
        subscribe(accountService.getCaptcha(), new Subscriber<Captcha>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Captcha failures go to showCaptchaError, separate from the showError that a
                // failed authorize reaches through load.
                view.showCaptchaError(e);
            }

            @Override
            public void onNext(Captcha captcha) {
                onCaptchaLoaded(captcha);
            }

            public void onCaptchaLoaded(Captcha captcha) {
                view.showCaptcha(captcha);
            }
        });
    }
}
