package ru.rambler.id.client.model.internal.base;

/**
 * Base of the results an API call returns.
 */
public abstract class ApiResult {
}
