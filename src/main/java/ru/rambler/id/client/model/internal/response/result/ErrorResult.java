package ru.rambler.id.client.model.internal.response.result;

/**
 * The error of a failed call: its numeric code and the server's message.
 */
public class ErrorResult {

    public Integer code;
    public String message;
}
