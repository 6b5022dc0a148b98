/*
 * Payload whose public fields Gson writes as email, login and password.
 */
package ru.rambler.id.client.model.internal.request;

public class ExternalEmailLoginData extends ApiRequestData {

    public String email;
    public String login;
    public String password;
}
