package ru.rambler.id.client.model.internal.request;

/**
 * Base of the payloads sent as the params of an API call.
 */
public abstract class ApiRequestData {
}
