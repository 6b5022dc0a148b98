package ru.rambler.id.client.model.internal.base;

import ru.rambler.id.client.model.internal.response.result.ErrorResult;

/**
 * A JSON-RPC answer: the result, or the error when the call failed. Each call reads it through a
 * subclass that fixes the result type.
 */
public abstract class ApiResponse<T extends ApiResult> {

    public T result;
    public ErrorResult error;

    public boolean isSuccessful() {
        return error == null;
    }

    public ErrorResult getError() {
        return error;
    }
}
