/*
 * Creates the data objects sent with RPC requests, mostly by calling their constructors. For web
 * OAuth2 logins it also builds the provider URL passed to the server, from IdHost and the provider
 * type.
 */
package ru.rambler.id.api;

import android.net.Uri;
import android.text.TextUtils;

import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.id.client.model.internal.request.ApiRequestData;
import ru.rambler.id.client.model.internal.request.AuthSocialData;
import ru.rambler.id.client.model.internal.request.AuthSocialDataNative;
import ru.rambler.id.client.model.internal.request.CreateRateLimitPassTokenData;
import ru.rambler.id.client.model.internal.request.GetProfileInfoData;
import ru.rambler.id.client.model.internal.request.SessionData;
import ru.rambler.id.client.model.internal.request.TwitterCreateSessionData;
import ru.rambler.id.client.network.IdHost;

public class SocialRequestFactory {
    /**
     * Built once when the class loads. The default branch of buildProviderUrl reuses this base,
     * while the mailru and GOSUSLUGI branches read IdHost.getUrl() on each call.
     */
    private final static Uri oauthUri = Uri.parse(IdHost.getUrl() + "oauth-20/");
    private final static String gosuslugiProvider = SocialNetwork.GOSUSLUGI.getProvider();

    public static ApiRequestData createRateLimitPassTokenData(String token, ApiRequestData data,
                                                              String method, String login) {
        return new CreateRateLimitPassTokenData(token, data, method, login);
    }
    public static ApiRequestData createSessionData(String token) {
        return new SessionData(token);
    }

    public static ApiRequestData getProfileInfoData(String accessToken) {
        return new GetProfileInfoData(accessToken);
    }

    public static ApiRequestData authSocialData(String key, String type) {
        String url = buildProviderUrl(type);
        return new AuthSocialData(key, type, url);
    }

    public static ApiRequestData authSocialDataWithExtra(String key, String type, String extra) {
        String url = buildProviderUrl(type);
        return new AuthSocialData(key, type, url, extra);
    }

    public static ApiRequestData authSocialDataNative(String key, String type) {
        return new AuthSocialDataNative(key, type);
    }

    public static ApiRequestData createTwitterSessionData(String oauthToken, String oauthSecret) {
        TwitterCreateSessionData sessionData = new TwitterCreateSessionData();
        sessionData.oauthToken = oauthToken;
        sessionData.oauthSecret = oauthSecret;
        return sessionData;
    }

    /**
     * Picks one of three URL forms. For mailru the provider is a path segment. For the GOSUSLUGI
     * provider a fixed query naming pgumosru is used, and the whole URL goes through Uri.encode,
     * so its colon, slashes, question mark and equals sign come out percent-encoded. Any other
     * type becomes an encoded provider query parameter, so type x with base B gives B +
     * oauth-20/?provider=x. TextUtils.equals accepts null, so a null type falls to the default
     * branch.
     */
    private static String buildProviderUrl(String type) {
        String fullUrl;
        if (TextUtils.equals("mailru", type)) {
            fullUrl = IdHost.getUrl() + "oauth-20/mailru/";
        } else if (TextUtils.equals(gosuslugiProvider, type)) {
            fullUrl = Uri.encode(IdHost.getUrl() + "oauth-20/?provider=pgumosru");
        } else {
            Uri.Builder builder = oauthUri.buildUpon();
            builder.appendQueryParameter("provider", type);
            fullUrl = builder.toString();
        }
        return fullUrl;
    }
}
