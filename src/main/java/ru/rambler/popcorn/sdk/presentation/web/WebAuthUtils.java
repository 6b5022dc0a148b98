/*
 * Picks account and login URLs and sets session cookies for web pages, switching on the
 * is_native_auth boolean resource. With native auth, both URL getters return the same
 * kinoteatr_root_url string and the session goes out as three cookies. Otherwise each getter
 * returns its own URL resource and the session goes out as a single rsid cookie.
 */
package ru.rambler.popcorn.sdk.presentation.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfileConfig;

public class WebAuthUtils {

    /**
     * True only for the two fixed package names compared here.
     */
    public static boolean isKinoteatrApp(Context context) {
        final String appPackage = getAppPackage(context);
        return TextUtils.equals(appPackage, "ru.rambler.kinoteatr")
                || TextUtils.equals(appPackage, "ru.rambler.kinoteatr.dev");
    }

    public static String getWebAccountUrl(Context context) {
        final boolean isNativeAuth = isNativeAuth(context);
        if (isNativeAuth) {
            return context.getString(R.string.kinoteatr_root_url);
        } else {
            return context.getString(R.string.web_account_url);
        }
    }

    public static String getRamblerIdRootUrl(Context context) {
        final boolean isNativeAuth = isNativeAuth(context);
        if (isNativeAuth) {
            return context.getString(R.string.kinoteatr_root_url);
        } else {
            return context.getString(R.string.rambler_id_root_url);
        }
    }

    public static void syncSessionCookies(WebView webView, ProfileConfig profileConfig) {
        final String rsId = profileConfig.getRsId();
        // With a null or empty session id no cookie setting is touched at all.
        if(!TextUtils.isEmpty(rsId)) {
            CookieManager.getInstance().setAcceptCookie(true);
            // setAcceptThirdPartyCookies exists only from API 21, and earlier WebViews accept
            // third-party cookies by default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }

            String url = profileConfig.getUrl();

            if (isNativeAuth(webView.getContext())) {
                // All three cookies go to the URL from profileConfig, the same one the
                // single-cookie branch uses.
                CookieManager.getInstance().setCookie(url, "k_sessionId=" + rsId);
                CookieManager.getInstance().setCookie(url, "k_sessionMail=" + profileConfig.getKinoteatrMail());
                CookieManager.getInstance().setCookie(url, "id=" + profileConfig.getProductId());
            } else {
                CookieManager.getInstance().setCookie(url, "rsid=" + rsId);
            }
        }
    }

    private static String getAppPackage(Context context) {
        return context.getPackageName();
    }


    /**
     * Reads a resource flag, so the choice follows the app's resources and does not change from
     * call to call.
     */
    private static Boolean isNativeAuth(Context context) {
        return context.getResources().getBoolean(R.bool.is_native_auth);
    }
}
