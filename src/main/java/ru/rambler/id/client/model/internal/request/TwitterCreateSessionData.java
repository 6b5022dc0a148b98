/*
 * Payload whose keys are oauthToken and oauthSecret, exactly as named.
 */
package ru.rambler.id.client.model.internal.request;

public class TwitterCreateSessionData extends ApiRequestData {

    public String oauthToken;
    public String oauthSecret;
}
