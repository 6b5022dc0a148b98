package ru.rambler.id.client.model.internal.response.result;

import ru.rambler.id.client.model.internal.base.ApiResult;

/**
 * Whether an account exists for the login.
 */
public class IsRegisteredResult extends ApiResult {

    public boolean exists;

    public boolean isSuccess() {
        return exists;
    }
}
