package ru.rambler.id.client.model.internal.response.result;

import ru.rambler.id.client.model.internal.base.ApiResult;

/**
 * A created order: its id and, for a captcha, the picture as base64 PNG.
 */
public class RpcOrderResult extends ApiResult {

    public String id;
    public String image;
}
