/*
 * Same three fields as the external variant, written under identical keys.
 */
package ru.rambler.id.client.model.internal.request;

public class RamblerEmailLoginData extends ApiRequestData {

    public String email;
    public String login;
    public String password;
}
