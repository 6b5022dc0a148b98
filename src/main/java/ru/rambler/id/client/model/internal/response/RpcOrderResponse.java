/*
 * Narrows result to RpcOrderResult, giving the order id and image without casting.
 */
package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.ApiResponse;
import ru.rambler.id.client.model.internal.response.result.RpcOrderResult;

public class RpcOrderResponse extends ApiResponse<RpcOrderResult> {
}
