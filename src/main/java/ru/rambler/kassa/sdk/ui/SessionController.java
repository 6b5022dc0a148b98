/*
 * Keeps the SDK's login state and the actions around it. A session exists when a non-empty rsid is
 * stored in AppPreferences, and unless the config allows token-only auth, a user row must also
 * exist in the database; this check decides which start fragment is created. logout wipes the
 * user, ticket, order and card tables, profile preferences and WebView cookies. The zaltafen
 * client starts auth from a URI built out of SdkConfig parameters, and the returned Intent is
 * mapped into SberbankIDAuthResult.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.fragment.app.Fragment;

import java.sql.SQLException;
import java.util.List;

import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.auth.ui.AccountFragment;
import ru.rambler.kassa.sdk.auth.model.AuthCredentials;
import ru.rambler.kassa.sdk.auth.ui.screens.AuthStartFragment;
import ru.rambler.kassa.sdk.auth.ui.screens.ConfirmFragment;
import ru.rambler.kassa.sdk.auth.ui.screens.LoginFragment;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;
import ru.rambler.kassa.sdk.sdkconfig.SberbankIdAuthParameters;
import ru.rambler.kassa.sdk.sdkconfig.SberbankIDAuthResult;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.screens.TicketsFragment2;

public class SessionController implements AuthSession {

    private final Context context;
    private final DatabaseHelper databaseHelper;
    private final AppPreferences sessionStorage;
    private final SdkConfig sdkConfig;
    private final zaltafen.sdk.auth.ZaltaFenAuthClient zaltaFenClient;

    /**
     * Package-private; SessionControllerFactory in this package builds it from injected providers.
     */
    SessionController(Context context, DatabaseHelper databaseHelper, AppPreferences sessionStorage, SdkConfig sdkConfig,
                      zaltafen.sdk.auth.ZaltaFenAuthClient zaltaFenClient) {
        this.context = context;
        this.databaseHelper = databaseHelper;
        this.sessionStorage = sessionStorage;
        this.sdkConfig = sdkConfig;
        this.zaltaFenClient = zaltaFenClient;
    }

    @Override
    public void logout() {
        clearUserData();
    }

    /**
     * Database tables go first, then preferences, including the rsid that isLoggedIn tests and the
     * slot holding the session secret, then cookies.
     */
    private void clearUserData() {
        databaseHelper.clearUsers();
        databaseHelper.clearTickets();
        databaseHelper.clearOrders();
        databaseHelper.clearCards();
        sessionStorage.saveProfileInfo(null, null, null);
        sessionStorage.setRidProfileInfoShown(false);
        sessionStorage.setAuthBundleRsid((String) null);
        sessionStorage.setKinoteatrMail(null);
        clearCookies();
    }

    @SuppressWarnings("deprecation")
    private void clearCookies() {
        // From API 22 the asynchronous removeAllCookies is followed by flush to persist the
        // change; older releases need CookieSyncManager started around the removal and synced
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public Fragment createStartFragment() {
        return createFragmentFor(null);
    }

    /**
     * Logged in with a TICKETS destination gives TicketsFragment2, and logged in otherwise gives
     * AccountFragment; when logged out, the credentials are ignored and the default auth screen is
     * returned.
     */
    public Fragment createFragmentFor(AuthCredentials credentials) {
        if (isLoggedIn()) {
            if(credentials != null && credentials.getDestination() == AuthCredentials.Destination.TICKETS)
                return new TicketsFragment2();
            return new AccountFragment();
        } else {
            return defaultAuthScreen();
        }
    }

    public static AuthStartFragment defaultAuthScreen() {
        return AppState.CityProvider.createAuthStartFragment();
    }

    public void saveSessionValue(String sessionValue) {
        sessionStorage.setAuthBundleRsid(sessionValue);

    }

    @Override
    public String getAuthBundleRsid() {
        return sessionStorage.getAuthBundleRsid();
    }


    public void saveSessionSecret(String secret) {
        // Stored in the same preference that getSavedUserId reads and logout clears, so the secret
        // saved here is what that method returns.
        sessionStorage.setKinoteatrMail(secret);
    }

    public String getSavedUserId() {
        return sessionStorage.getKinoteatrMail();
    }

    /**
     * Returns user stored in DB or null if no user was stored
     */
    public RamblerUser getStoredUser() {
        // Only the first row of the user table is used; a SQLException is printed and reported as
        // null, the same as an empty table.
        try {
            List<RamblerUser> users = databaseHelper.getUserDao().getAll();
            if (users != null && !users.isEmpty()) {
                return users.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isLoggedIn() {
        boolean loggedIn = !TextUtils.isEmpty(getAuthBundleRsid());
        // Example: an rsid with no stored user gives true under token-only auth and false
        // otherwise; an empty or null rsid gives false in both cases.
        if (sdkConfig.isTokenOnlyAuth()) {
            return loggedIn;
        } else {
            return loggedIn && (getStoredUser() != null);
        }
    }

    public SberbankIdAuthParameters getZaltaFenConfig() {
        return sdkConfig.getZaltaFenConfig();
    }

    public static Fragment createLoginFragment(AuthCredentials user) {
        LoginFragment f = new LoginFragment();
        putUserArgument(f, user);
        return f;
    }

    public static Fragment createConfirmFragment(AuthCredentials user) {
        ConfirmFragment f = new ConfirmFragment();
        putUserArgument(f, user);
        return f;
    }

    public static void putUserArgument(Fragment fragment, AuthCredentials user) {
        // A new Bundle replaces any arguments the fragment had, and Fragment rejects setArguments
        // once its state is saved, so call this before adding it.
        Bundle args = new Bundle();
        args.putSerializable("bundle_user", user);
        fragment.setArguments(args);
    }

    /**
     * The context parameter, not the stored field, is the one used to start auth.
     */
    public void startZaltaFenAuth(Context context, SberbankIdAuthParameters zaltaFenConfig) {
        Uri authUri =
                new zaltafen.sdk.auth.ZaltaFenAuthClient.AuthUriBuilder()
                        .clientId(zaltaFenConfig.getClientId())
                        .scope(zaltaFenConfig.getScope())
                        .state(zaltaFenConfig.getState())
                        .nonce(zaltaFenConfig.getNonce())
                        .redirectUri(zaltaFenConfig.getRedirectUri())
                        .build();
        zaltaFenClient.startAuth(context, authUri);
    }

    public SberbankIDAuthResult parseAuthResult(Intent intent) {
        zaltafen.sdk.auth.ZaltaFenAuthResult authResult = zaltaFenClient.parseResult(intent);
        SberbankIDAuthResult result;
        // isSuccess is a Boolean that may be null; null is treated as failure rather than unboxed.
        result = new SberbankIDAuthResult(
                authResult.getAuthCode(),
                authResult.getErrorDescription(),
                authResult.getErrorCode(),
                authResult.isSuccess() == null ? false : authResult.isSuccess(),
                authResult.getNonce());
        return result;
    }
}
