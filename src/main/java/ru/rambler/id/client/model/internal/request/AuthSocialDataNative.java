package ru.rambler.id.client.model.internal.request;

/**
 * OAuth2 sign-in with a token from the network's own SDK.
 */
public class AuthSocialDataNative extends ApiRequestData {

    public final String key;
    public final String type;

    public AuthSocialDataNative(String key, String type) {
        this.key = key;
        this.type = type;
    }
}
