/*
 * Wraps each call of KinoteatrAuthApiService in the io/main scheduler helper and builds its
 * request with the matching AuthRequest factory. The four sign-in calls go through signedIn, which
 * stores the session and emits on signIns. Sending a code, sign-up, mail confirmation and the two
 * password calls only return the server's answer and change no state here. Callers subscribe to
 * each returned Single themselves.
 */
package ru.rambler.kinoteatr_auth.domain;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import ru.rambler.kinoteatr_auth.KinoteatrAuth;
import ru.rambler.kinoteatr_auth.api.KinoteatrAuthApiService;
import ru.rambler.kinoteatr_auth.data.model.AuthRequest;
import ru.rambler.kinoteatr_auth.data.model.AuthResponse;
import ru.rambler.kinoteatr_auth.util.RxExtKt;

/**
 * The calls of the cinema sign-in. Answers arrive on the main thread. A sign-in that succeeds, on
 * whichever screen, keeps its session in KinoteatrAuth and is announced through getSignIns().
 */
public final class AuthRepository {
    private final KinoteatrAuthApiService api;
    private final KinoteatrAuth auth;
    /**
     * A PublishSubject keeps no past values, so a subscriber to getSignIns sees only sign-ins that
     * succeed after it subscribed.
     */
    private final PublishSubject<AuthResponse> signIns = PublishSubject.create();

    public AuthRepository(KinoteatrAuthApiService api, KinoteatrAuth auth) {
        this.api = api;
        this.auth = auth;
    }

    public Observable<AuthResponse> getSignIns() {
        return this.signIns;
    }

    /**
     * Plain concatenation with no separator added, so the API url must end with a slash: a base
     * ending in "/" with network "fb" gives base + "v1/social/fb".
     */
    public String getSocialAuthUrl(String network) {
        return this.auth.getApiUrl() + "v1/social/" + network;
    }

    public Single<AuthResponse> signIn(String email, String password) {
        return signedIn(this.api.signIn(AuthRequest.credentials(email, password)));
    }

    public Single<AuthResponse> signInViaGoogle(String idToken) {
        return signedIn(this.api.signInViaGoogle(AuthRequest.google(idToken)));
    }

    public Single<AuthResponse> signInViaPhone(String phone, String code) {
        return signedIn(this.api.signInViaPhone(AuthRequest.phone(phone, code)));
    }

    public Single<AuthResponse> signInViaSocialNetwork(String network, String code) {
        return signedIn(this.api.signInViaSocialNetwork(AuthRequest.social(network, code)));
    }

    public Single<AuthResponse> sendPhoneCode(String phone) {
        // Asks for a code only, so the phone request carries a null code; a success neither stores
        // a session nor reaches signIns.
        return RxExtKt.applyIoMainSchedulersSingle(this.api.sendPhoneCode(AuthRequest.phone(phone, null)));
    }

    public Single<AuthResponse> signUp(String registrationSessionId, String email, String password) {
        return RxExtKt.applyIoMainSchedulersSingle(this.api.signUp(AuthRequest.registration(registrationSessionId, email, password)));
    }

    public Single<AuthResponse> confirmMail(String registrationSessionId, String code) {
        return RxExtKt.applyIoMainSchedulersSingle(this.api.confirmMail(AuthRequest.confirmation(registrationSessionId, code)));
    }

    public Single<AuthResponse> resetPassword(String email) {
        return RxExtKt.applyIoMainSchedulersSingle(this.api.resetPassword(AuthRequest.email(email)));
    }

    public Single<AuthResponse> changePassword(String email, String code, String password) {
        return RxExtKt.applyIoMainSchedulersSingle(this.api.changePassword(AuthRequest.passwordChange(email, code, password)));
    }

    private Single<AuthResponse> signedIn(Single<AuthResponse> call) {
        // doOnSuccess sits downstream of the scheduler helper, so it runs where the answer is
        // delivered and before the subscriber's own success handler; the session is stored by the
        // time a view model sees the response.
        return RxExtKt.applyIoMainSchedulersSingle(call).doOnSuccess(response -> {
            // Both checks are needed: an answer with an error, or one without a session, is passed
            // on to the caller unchanged but neither stored nor announced.
            if (response.getError() == null && response.getSession() != null) {
                this.auth.setSession(response.getSession());
                this.signIns.onNext(response);
            }
        });
    }
}
