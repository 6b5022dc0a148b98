package ru.rambler.id.client.model.internal.response;

import ru.rambler.id.client.model.internal.base.GsonJsonMapper;

/**
 * The mapper LoganSquare looks up for RpcOrderResponse.
 */
public final class RpcOrderResponse$$JsonObjectMapper extends GsonJsonMapper<RpcOrderResponse> {

    public RpcOrderResponse$$JsonObjectMapper() {
        super(RpcOrderResponse.class);
    }
}
