/*
 * Payload with one address; a null email is dropped from params.
 */
package ru.rambler.id.client.model.internal.request;

public class IsRegisteredData extends ApiRequestData {

    public String email;
}
