/*
 * Payload with one address; Gson leaves email out when it is null.
 */
package ru.rambler.id.client.model.internal.request;

public class GetEmailAccountInfoData extends ApiRequestData {

    public String email;
}
