package ru.rambler.id.client.model.internal.request;

/**
 * Asks for a token that lets another call through the rate limit: that call's payload and method
 * travel with the login.
 */
public class CreateRateLimitPassTokenData extends ApiRequestData {

    public final String token;
    public final ApiRequestData data;
    public final String method;
    public final String login;

    public CreateRateLimitPassTokenData(String token, ApiRequestData data, String method, String login) {
        this.token = token;
        this.data = data;
        this.method = method;
        this.login = login;
    }
}
