package ru.rambler.id.client.model.internal.request;

/**
 * OAuth2 sign-in: the provider's key, the provider id, the redirect URL and an optional extra.
 */
public class AuthSocialData extends ApiRequestData {

    public final String key;
    public final String type;
    public final String url;
    public final String extra;

    public AuthSocialData(String key, String type, String url) {
        this(key, type, url, null);
    }

    public AuthSocialData(String key, String type, String url, String extra) {
        this.key = key;
        this.type = type;
        this.url = url;
        this.extra = extra;
    }
}
