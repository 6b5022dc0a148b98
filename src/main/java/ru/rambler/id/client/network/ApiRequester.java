package ru.rambler.id.client.network;

import ru.rambler.id.client.error.ApiResponseException;
import ru.rambler.id.client.error.ApiServerException;
import ru.rambler.id.client.model.internal.base.ApiResponse;
import ru.rambler.id.client.model.internal.base.ApiResult;

/**
 * Sends one JSON-RPC body and returns the parsed result.
 */
public interface ApiRequester {

    <T extends ApiResult, E extends ApiResponse<T>> T execute(String body, Class<E> clazz)
            throws ApiResponseException, ApiServerException;
}
