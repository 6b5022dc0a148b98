/*
 * Payload naming only a domain, written under the key domain.
 */
package ru.rambler.id.client.model.internal.request;

public class GetEmailTypeData extends ApiRequestData {

    public String domain;
}
