package ru.rambler.id.client.model.internal.response.result;

import ru.rambler.id.client.model.internal.base.ApiResult;

/**
 * The kind of mail domain, as the API names it ("rambler", "other", "non-email").
 */
public class EmailTypeResult extends ApiResult {

    public String type;
}
