/*
 * Payload with one token, which is final and set only at construction.
 */
package ru.rambler.id.client.model.internal.request;

public class SessionData extends ApiRequestData {

    public final String token;

    public SessionData(String token) {
        this.token = token;
    }
}
