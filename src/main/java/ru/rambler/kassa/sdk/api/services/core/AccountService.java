/*
 * Account and card operations for the SDK, each returned as an RxJava 1 Observable that does its
 * work only when subscribed. The login paths (authorize, loginWithIntent, loginWithToken) resolve
 * a user id, fetch the profile through RamblerIdClient, map it to a RamblerUser, and then in
 * doOnNext write the id into SessionController. authorize and loginWithToken also store the user
 * row through UserDao. Card paths fetch from ApiService with error transformation and retry, then
 * replace the local card table, which the cached readers read back. Auth-client failures go
 * through emitError, which turns any error into SessionExpiredException while the network is down.
 */
package ru.rambler.kassa.sdk.api.services.core;

import android.content.Intent;
import android.text.TextUtils;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.model.RemoveCardsResponse;
import ru.rambler.id.exception.AccessDeniedException;
import ru.rambler.id.exception.ApiErrorException;
import ru.rambler.id.exception.LimitExceedException;
import ru.rambler.id.exception.NotAllowedException;
import ru.rambler.id.client.RamblerIdClient;
import ru.rambler.id.client.error.ApiResponseException;
import ru.rambler.id.client.error.ApiServerException;
import ru.rambler.id.client.error.ClientException;
import ru.rambler.id.client.error.ResponseFormatException;
import ru.rambler.id.client.model.external.Captcha;
import ru.rambler.id.client.model.external.EmailType;
import ru.rambler.id.client.model.external.Profile;
import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.id.client.model.external.request.LoginRequest;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.auth.model.AuthCredentials;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CardStorage;
import ru.rambler.kassa.sdk.database.dao.UserDao;
import ru.rambler.kassa.sdk.domain.SessionExpiredException;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.domain.vo.PasswordCheckResult;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.config.ConfigStorage;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;

public class AccountService {

    private final CardStorage cardStorage;
    private final RamblerIdClient authClient;
    private final ApiService apiService;
    /**
     * Session state shared by every login path: getSavedUserId decides whether a fresh login is
     * needed, and getStoredUser feeds both the cached account and the field merge in saveUser.
     */
    private final SessionController session;
    private final ApiMapper mapper;
    /**
     * Source of retry handlers; a new handler is created each time fetchRemoteCards builds its
     * pipeline.
     */
    private final RetryHandlerProvider scheduler;
    private final DatabaseHelper databaseHelper;
    private final UserDao userStorage;
    /**
     * Consulted by ApiErrorTransformer and by emitError, where a disconnected state replaces the
     * real error.
     */
    private final NetworkState networkState;

    /**
     * isExternalAuth selects which of the two strategies refreshSession uses.
     */
    private final SdkConfig sdkConfig;
    private final ConfigStorage configStorage;

    public AccountService(
            final CardStorage cardStorage,
            final RamblerIdClient authClient,
            final ApiService apiService,
            final SessionController session,
            final ApiMapper mapper,
            final RetryHandlerProvider scheduler,
            final DatabaseHelper databaseHelper,
            final UserDao userStorage,
            final NetworkState networkState,
            final SdkConfig sdkConfig,
            final ConfigStorage configStorage) {
        this.cardStorage = cardStorage;
        this.authClient = authClient;
        this.apiService = apiService;
        this.session = session;
        this.mapper = mapper;
        this.scheduler = scheduler;
        this.databaseHelper = databaseHelper;
        this.userStorage = userStorage;
        this.networkState = networkState;

        this.sdkConfig = sdkConfig;
        this.configStorage = configStorage;
    }

    /**
     * Emits exactly one AccountInfo marked as cached, built from local storage only, with no
     * network call.
     */
    public Observable<AccountInfo> loadCachedUser() {
        return Observable.create(
                new Observable.OnSubscribe<AccountInfo>() {
                    @Override
                    public void call(final Subscriber<? super AccountInfo> subscriber) {
                        final RamblerUser ramblerUser = session.getStoredUser();
                        List<StoredCard> cards = null;
                        // Cards are read only when a stored user exists, so with no user both user
                        // and cards stay null. A database failure ends the stream with the
                        // SQLException and emits nothing.
                        if (ramblerUser != null) {
                            try {
                                cards = cardStorage.getCards();
                            } catch (final java.sql.SQLException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                                return;
                            }
                        }
                        subscriber.onNext(new AccountInfo.Builder().withCards(cards).withUser(ramblerUser).withCached(true).build());
                        subscriber.onCompleted();
                    }
                });
    }

    /**
     * authorize receives null credentials here, so this works only while the session
     * already holds a user id; with none, fetchToken reads from the null credentials.
     */
    public Observable<AccountInfo> loadUserWithCards() {
        // zipWith pairs the first card list with the first user and emits once both have arrived;
        // an error from either side fails the combined stream. Because fetchRemoteCards caches in
        // doOnNext, the card table may already be rewritten when authorization fails.
        return fetchRemoteCards().zipWith(authorize(null),
                AccountService::createAccountInfo);
    }

    private static AccountInfo createAccountInfo(final List<StoredCard> cards, final RamblerUser ramblerUser) {
        return new AccountInfo.Builder().withCards(cards)
                .withUser(ramblerUser)
                .withCached(false)
                .build();
    }

    /**
     * Fetches the remote cards, which also refreshes the local table, and wraps them in a
     * non-cached AccountInfo with no user.
     */
    public Observable<AccountInfo> loadCardsOnly() {
        return fetchRemoteCards()
                .map(AccountService::createCardsInfo);
    }

    private static AccountInfo createCardsInfo(final List<StoredCard> cards) {
        return new AccountInfo.Builder().withCards(cards)
                .withUser((RamblerUser) null)
                .withCached(false)
                .build();
    }

    /**
     * Fetches a captcha synchronously when subscribed. ApiResponseException is forwarded without
     * printing and ApiServerException is printed first; both pass through emitError.
     */
    public Observable<Captcha> getCaptcha() {
        return Observable.create(
                new Observable.OnSubscribe<Captcha>() {
                    @Override
                    public void call(final Subscriber<? super Captcha> subscriber) {
                        try {
                            final Captcha captcha = authClient.getCaptcha();
                            subscriber.onNext(captcha);
                            subscriber.onCompleted();
                        } catch (final ApiResponseException e) {
                            emitError(subscriber, e);
                        } catch (final ApiServerException e) {
                            e.printStackTrace();
                            emitError(subscriber, e);
                        }
                    }
                });
    }

    /**
     * The session's saved id is checked first, and handleAuthResult is consulted only when none
     * exists, so a stored id makes resultCode and data irrelevant. On success only the rsid goes
     * into the session; unlike authorize, no user row is written to UserDao.
     */
    public Observable<RamblerUser> loginWithIntent(final int resultCode, final Intent data) {
        return Observable.create(new Observable.OnSubscribe<RamblerUser>() {
            @Override
            public void call(final Subscriber<? super RamblerUser> subscriber) {
                String userId = session.getSavedUserId();
                try {
                    if (TextUtils.isEmpty(userId)) {
                        userId = authClient.handleAuthResult(resultCode, data).getRsid();
                    }

                    // The profile lookup passes null first and the resolved id second; the same id
                    // is handed to the mapper.
                    final Profile profile = authClient.getProfile(null, userId);

                    subscriber.onNext(mapper.toRamblerUser(profile, userId));
                    subscriber.onCompleted();
                } catch (final ApiResponseException | NotAllowedException |
                        AccessDeniedException | ApiServerException | LimitExceedException | ClientException | ResponseFormatException e) {
                    e.printStackTrace();
                    emitError(subscriber, e);
                }
            }
        }).doOnNext(AccountService.this::saveSessionUser);
    }

    private void saveSessionUser(final RamblerUser user) {
        session.saveSessionValue(user.getRsid());
    }

    /**
     * Same flow as loginWithIntent, except that when no id is saved it is obtained from fetchToken
     * with the given credentials. On success persistUserWithSession stores the rsid in the session
     * and the user in the database.
     */
    public Observable<RamblerUser> authorize(final AuthCredentials credentials) {
        return Observable.create(new Observable.OnSubscribe<RamblerUser>() {
            @Override
            public void call(final Subscriber<? super RamblerUser> subscriber) {
                String userId = session.getSavedUserId();

                try {
                    if (TextUtils.isEmpty(userId)) {
                        userId = fetchToken(credentials);
                    }

                    final Profile profile = authClient.getProfile(null, userId);

                    subscriber.onNext(mapper.toRamblerUser(profile, userId));
                    subscriber.onCompleted();
                } catch (final ApiResponseException | NotAllowedException |
                        AccessDeniedException | ApiServerException | LimitExceedException e) {
                    e.printStackTrace();
                    emitError(subscriber, e);
                }
            }
        }).doOnNext(AccountService.this::persistUserWithSession);
    }

    private void persistUserWithSession(final RamblerUser user) {
        session.saveSessionValue(user.getRsid());
        saveUser(user);
    }

    /**
     * Uses the given token directly as the user id, with no saved-id check: one profile lookup,
     * after which persistUser saves the session value and the user row.
     */
    public Observable<RamblerUser> loginWithToken(final String token) {
        return Observable.<RamblerUser>create(subscriber -> loginWithTokenAsync(token, subscriber))
                .doOnNext(this::persistUser);
    }

    private void loginWithTokenAsync(final String token, final Subscriber subscriber) {
        try {
            final Profile profile = authClient.getProfile(null, token);

            subscriber.onNext(mapper.toRamblerUser(profile, token));
            subscriber.onCompleted();
        } catch (final ApiResponseException | NotAllowedException |
                AccessDeniedException | ApiServerException | LimitExceedException e) {
            e.printStackTrace();
            emitError(subscriber, e);
        }
    }

    /**
     * Performs the same two steps as persistUserWithSession: the session value first, then
     * saveUser.
     */
    private void persistUser(final RamblerUser user) {
        session.saveSessionValue(user.getRsid());
        saveUser(user);
    }

    /**
     * Returns null when the social network is not handled or when the email type matches neither
     * case. An ApiServerException is printed and passed on to the caller.
     */
    private String fetchToken(final AuthCredentials credentials)
            throws ApiResponseException, NotAllowedException, LimitExceedException,
            AccessDeniedException {

        final String login = credentials.getLogin();
        final String password = credentials.getPassword();
        final String token = credentials.getToken();
        final SocialNetwork socialNetwork = credentials.getSocialNetwork();

        String userId = null;

        try {
            // Social credentials log in only for TWITTER and SBERBANK, using the token and secret;
            // any other network leaves userId null.
            if (credentials.isSocial()) {
                if (socialNetwork == SocialNetwork.TWITTER ||
                        socialNetwork == SocialNetwork.SBERBANK) {
                    userId = authClient.loginSocial(socialNetwork, token, credentials.getSecret()).getRsid();
                }
            } else {
                // getEmailType is its own auth-client call made before the login request, so a
                // password login costs two calls.
                final EmailType emailType = authClient.getEmailType(login);
                switch (emailType) {
                    case RAMBLER:
                        userId = authClient.loginRambler(new LoginRequest(login, password));
                        break;
                    case OTHER:
                        // non-Rambler logins are sent with '#' in place of '@'
                        final String hashedLogin = login.replace("@", "#");
                        userId = authClient.loginOther(new LoginRequest(hashedLogin, password));
                        break;
                }
            }
        } catch (final ApiServerException e) {
            e.printStackTrace();
            throw e;
        }

        return userId;
    }

    /**
     * With external auth and a logged-in user, the saved id is checked through ConfigStorage and
     * an invalid result logs the session out; either way one placeholder Object is emitted. With
     * external auth and nobody logged in, the stream completes at once.
     */
    public Observable<Object> refreshSession() {
        if (sdkConfig.isExternalAuth()) {
            if (session.isLoggedIn()) {
                return configStorage.checkSession(session.getSavedUserId()).toObservable()
                        .map(result -> {
                            if (!result.isValid()) {
                                session.logout();
                            }
                            return new Object(); });
            } else {
                return Observable.empty();
            }
        } else {
            // Only completion or an error reaches subscribers on this path; no item is emitted.
            return Observable.create(subscriber -> syncSession(subscriber));
        }
    }

    /**
     * Validates the saved id with the auth client when logged in, then completes, and completes
     * directly when nobody is logged in. An ApiErrorException logs the session out before it is
     * passed on; any other exception is passed on and the session is kept.
     */
    private void syncSession(Subscriber subscriber) {
        try {
            if (session.isLoggedIn()) {
                authClient.validateSession(session.getSavedUserId());
            }
            subscriber.onCompleted();
        } catch (ApiErrorException apiError) {
            session.logout();
            subscriber.onError(apiError);
        } catch (Exception error) {
            subscriber.onError(error);
        }
    }

    /**
     * mergeWith subscribes to both sources, so subscribers get the local list and the server list
     * in arrival order. The remote branch also rewrites the table, and an error from either source
     * ends the merged stream.
     */
    public Observable<List<StoredCard>> getStoredCards() {
        return fetchCachedCards()
                .mergeWith(fetchRemoteCards());
    }

    /**
     * ApiErrorTransformer is composed before retryWhen, so the retry handler sees the stream as
     * that transformer leaves it. A retry resubscribes to apiService.getStoredCards, and each
     * mapped list is cached before it reaches subscribers.
     */
    private Observable<List<StoredCard>> fetchRemoteCards() {
        return apiService.getStoredCards()
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(mapper::toStoredCards)
                .doOnNext(this::cacheCards);
    }

    /**
     * Replaces the table contents by calling clearCards, then saveCards. A SQLException is only
     * printed, so the fetched list still flows on; if saveCards fails after the clear, the table
     * is left empty.
     */
    private void cacheCards(final List cards) {
        try {
            databaseHelper.clearCards();
            cardStorage.saveCards(cards);
        } catch (final SQLException e) {
            e.printStackTrace();
        }
    }

    private Observable<List<StoredCard>> fetchCachedCards() {
        return Observable.create(this::emitCachedCards);
    }

    /**
     * Reads all stored cards and emits them once; a database error becomes onError.
     */
    private void emitCachedCards(final Subscriber subscriber) {
        try {
            final List cards = cardStorage.getCards();
            subscriber.onNext(cards);
            subscriber.onCompleted();
        } catch (SQLException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Null users are ignored. Before saving, a non-empty email and phone from the session's stored
     * user overwrite the argument's own values, because fillUserId and fillUserName mutate it. The
     * users table is then cleared and one copy is saved, with email falling back to phone when
     * email is empty: an empty email and phone P store P as the email. SQLExceptions are only
     * printed.
     */
    public void saveUser(final RamblerUser user) {
        if (user != null) {
            try {
                fillUserId(user);
                fillUserName(user);
                databaseHelper.clearUsers();
                userStorage.save(new RamblerUser.Builder(user)
                        .withEmail(!TextUtils.isEmpty(user.getEmail()) ? user.getEmail() : user.getPhone())
                        .build()
                );
            } catch (final java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the stored user's email into user when that email is non-empty, so a previously
     * stored email takes priority over the one from the fresh profile.
     */
    private void fillUserId(final RamblerUser user) {
        final RamblerUser cachedUser = session.getStoredUser();
        if (cachedUser != null) {
            final String cachedRsid = cachedUser.getEmail();
            if (!TextUtils.isEmpty(cachedRsid)) {
                user.setEmail(cachedRsid);
            }
        }
    }

    /**
     * Applies the same rule as fillUserId, but to the phone.
     */
    private void fillUserName(final RamblerUser user) {
        final RamblerUser cachedUser = session.getStoredUser();
        if (cachedUser != null) {
            final String cachedRsid = cachedUser.getPhone();
            if (!TextUtils.isEmpty(cachedRsid)) {
                user.setPhone(cachedRsid);
            }
        }
    }

    /**
     * Local cards are deleted only when the server call completes; if the request errors, the
     * table is left unchanged. Local delete failures are printed and do not affect the stream.
     */
    public Observable<RemoveCardsResponse> removeCards(final List<StoredCard> cards) {
        return apiService.removeUserStoredCard(mapper.toRemoveCardsRequest(cards))
                .doOnCompleted(() -> deleteCards(cards));
    }

    private void deleteCards(List cards) {
        try {
            cardStorage.delete(cards);
        } catch (final java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The login's email type selects the check: RAMBLER uses checkRamblerLogin, and OTHER sends
     * the '#' form to checkOtherLogin and reads isSuccess. Any other type throws a
     * RuntimeException, which is not one of the caught types.
     */
    public Observable<PasswordCheckResult> checkPassword(final AuthCredentials credentials) {
        return Observable.create(
                new Observable.OnSubscribe<PasswordCheckResult>() {
                    @Override
                    public void call(final Subscriber<? super PasswordCheckResult> subscriber) {
                        try {
                            final String login = credentials.getLogin();
                            final boolean valid;
                            final EmailType emailType = authClient.getEmailType(login);
                            switch (emailType) {
                                case RAMBLER:
                                    valid = authClient.checkRamblerLogin(login);
                                    break;
                                case OTHER:
                                    // non-Rambler logins are sent with '#' in place of '@'
                                    final String convertLogin = login.replace("@", "#");
                                    valid = authClient.checkOtherLogin(convertLogin).isSuccess();
                                    break;
                                default:
                                    throw new RuntimeException("Invalid email");
                            }

                            // A false check becomes an AccessDeniedException, which the catch
                            // below routes through emitError, so an emitted PasswordCheckResult
                            // always carries true.
                            if (!valid) {
                                throw new AccessDeniedException("IncorrectPasswordException");
                            }

                            subscriber.onNext(new PasswordCheckResult(valid));
                            subscriber.onCompleted();
                        } catch (final ApiResponseException | AccessDeniedException e) {
                            emitError(subscriber, e);
                        } catch (final ApiServerException e) {
                            e.printStackTrace();
                            emitError(subscriber, e);
                        }
                    }
                });
    }

    /**
     * While the device is offline, the actual exception is replaced by SessionExpiredException;
     * otherwise it is forwarded unchanged. The raw Subscriber parameter lets every observable in
     * this class share this method.
     */
    private void emitError(final Subscriber subscriber, final Throwable exception) {
        if (!networkState.isConnected()) {
            subscriber.onError(new SessionExpiredException());
        } else {
            subscriber.onError(exception);
        }
    }

}
