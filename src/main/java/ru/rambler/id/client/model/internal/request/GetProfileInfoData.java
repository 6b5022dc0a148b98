/*
 * Payload holding an access token, set once and written as accessToken.
 */
package ru.rambler.id.client.model.internal.request;

public class GetProfileInfoData extends ApiRequestData {

    public final String accessToken;

    public GetProfileInfoData(String accessToken) {
        this.accessToken = accessToken;
    }
}
