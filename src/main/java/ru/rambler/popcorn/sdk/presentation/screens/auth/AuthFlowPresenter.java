/*
 * Routes incoming auth deep links and login results to the view and to AccountService. handleLink
 * records each link in token, skips repeats and dispatches by kind. An rsid link logs in by token,
 * and an OAuth callback becomes an Intent fed to handleResult. Other kinds show screens, store a
 * nonce or start the external auth through SessionController. Login results come back through
 * subscribeWithSchedulers, and failures end in handleError, which clears loading. The user kept by
 * handleResult is the one updateUserInfo later completes and saves.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import rx.Subscriber;

import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.domain.SessionExpiredException;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.sdkconfig.SberbankIdAuthParameters;
import ru.rambler.kassa.sdk.sdkconfig.AuthParametersValidator;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.exception.UrlParseException;
import ru.rambler.popcorn.sdk.support.DeepLinkParser;

public class AuthFlowPresenter extends BasePresenter<AuthFlowView> {

    private final SessionController sdkService;
    private final AccountService userRepository;
    private final SberbankIdAuthParameters sdkConfig;
    /**
     * Computed once in the constructor from the config read at that time; every later handleLink
     * call reuses this result.
     */
    private final boolean configEnabled;
    /**
     * Set by handleResult before the conflict check, so the user survives until updateUserInfo
     * saves it.
     */
    private RamblerUser user;
    /**
     * Last link passed to handleLink; each new link is compared with it to drop repeats.
     */
    private String token;

    public AuthFlowPresenter(SessionController sdkService, AccountService userRepository) {
        this.sdkService = sdkService;
        this.userRepository = userRepository;
        this.sdkConfig = sdkService.getZaltaFenConfig();
        this.configEnabled = AuthParametersValidator.instance.isValid(sdkConfig);
    }

    public void handleLink(Activity activity, String link, String rsid) {
        // TextUtils.equals treats two nulls as equal, so a null link is dropped while nothing has
        // been handled yet.
        if (TextUtils.equals(link, token)) {
            // Уже обработали
            return;
        }
        // Once the remembered link is of the provider kind that starts startZaltaFenAuth and the
        // config is valid, every later link is ignored, not only repeats of it.
        if (token != null && DeepLinkParser.isSberbankProvider(token) && configEnabled) {
            // Не делаем репит сбера
            return;
        }
        // Stored before dispatch, so even a link that matches no branch counts as handled next
        // time.
        token = link;
        // Branch order matters: the rsid match is tested first, so a link that would also pass a
        // later check is treated as an rsid login.
        if (DeepLinkParser.matchesRsid(link, rsid)) {
            handleRsid(link);
        } else if (DeepLinkParser.isGoogleProvider(link)) {
            // Both screens are requested in this order, and no login call is made for this kind of
            // link.
            getView2().showCodeEntry();
            getView2().showRegistration();
        } else if (DeepLinkParser.isOauthCallback(link)) {
            handleAuthUrl(link);
        } else if (DeepLinkParser.hasNonce(link)) {
            DeepLinkParser.setNonce(link);
        } else if (DeepLinkParser.isSberbankProvider(link) && configEnabled) {
            // Loading is turned on here, and within this class only handleError turns it off
            // again.
            getView2().setLoading(true);
            sdkService.startZaltaFenAuth(activity, sdkConfig);
        }
    }

    /**
     * Parse failures are passed to handleError, so loading is cleared and the view restarts sign-in.
     */
    private void handleAuthUrl(String link) {
        try {
            // Either parse step can throw UrlParseException, and then handleResult is never
            // reached.
            SocialNetwork socialNetwork = DeepLinkParser.parseSocialNetwork(link);
            Intent intent = DeepLinkParser.buildSocialIntent(link, socialNetwork);
            // Handled like a successful (RESULT_OK) activity result
            handleResult(Activity.RESULT_OK, intent);
        } catch (UrlParseException e) {
            handleError(e);
        }
    }

    public void handleResult(int resultCode, Intent data) {
        // Runs the same AccountService.loginWithIntent flow as a real activity result; each
        // emitted item is cast to the user type, so the stream must emit users only.
        this.subscribeWithSchedulers(this.userRepository.loginWithIntent(resultCode, data), new Subscriber() {
            @Override
            public void onNext(Object o) {
                onUser((RamblerUser) o);
            }

            @Override
            public void onError(Throwable e) {
                AuthFlowPresenter.this.handleError(e);
            }

            public void onUser(RamblerUser user) {
                AuthFlowPresenter.this.user = user;
                List<String> permissions = user.getPermissions();
                List<String> groups = user.getGroups();
                // A list with two or more entries counts as ambiguous; the user is then kept but
                // not saved, and the view receives both lists.
                if (isAmbiguous(permissions) || isAmbiguous(groups)) {
                    ((AuthFlowView) AuthFlowPresenter.this.getView2()).showConflicts(permissions, groups);
                } else {
                    AuthFlowPresenter.this.userRepository.saveUser(user);
                    AuthFlowPresenter.this.getView2().showSuccess();
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void handleRsid(String link) {
        String[] parts = link.split("rsid=");
        String rsid = parts[1];
        // The id is stored in the session before the token login starts, so it is kept even if
        // that login fails.
        sdkService.saveSessionValue(rsid);
        subscribeWithSchedulers(userRepository.loginWithToken(rsid), new Subscriber() {
            @Override
            public void onNext(Object o) {
                onUser((RamblerUser) o);
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            public void onUser(RamblerUser user) {
                // The emitted user is not stored in the user field, so a later updateUserInfo call
                // after this path only shows success.
                getView2().showSuccess();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void handleError(Throwable e) {
        getView2().setLoading(false);
        e.printStackTrace();
        // Session expiry gets the network-error screen; every other failure, including
        // UrlParseException, gets the generic one.
        if (e instanceof SessionExpiredException) {
            getView2().showNetworkError();
        } else {
            getView2().showGenericError();
        }
    }

    private boolean isAmbiguous(List<String> conflicts) {
        // Example: null or ["a"] gives false, and ["a", "b"] gives true.
        return conflicts != null && conflicts.size() > 1;
    }

    public void updateUserInfo(String phone, String email) {
        // With no user kept from handleResult, nothing is saved and the view still moves on to
        // success.
        if (user == null) {
            getView2().showSuccess();
            return;
        }
        // An empty or null value leaves the existing phone or email unchanged rather than clearing
        // it.
        if (!TextUtils.isEmpty(phone)) {
            user.setPhone(phone);
        }
        if (!TextUtils.isEmpty(email)) {
            user.setEmail(email);
        }

        userRepository.saveUser(user);
        getView2().showSuccess();
    }
}
