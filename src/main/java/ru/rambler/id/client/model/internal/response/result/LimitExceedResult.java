package ru.rambler.id.client.model.internal.response.result;

import ru.rambler.id.client.model.internal.base.ApiResult;

/**
 * Sent with error -11: how long the login stays locked, and whether it is locked (non-zero).
 */
public class LimitExceedResult extends ApiResult {

    public double minLockTime;
    public int locked;
}
