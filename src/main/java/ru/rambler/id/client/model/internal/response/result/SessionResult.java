package ru.rambler.id.client.model.internal.response.result;

import ru.rambler.id.client.model.internal.base.ApiResult;

/**
 * A created or prolonged session.
 */
public class SessionResult extends ApiResult {

    public String rsid;
}
