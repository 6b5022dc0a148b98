/*
 * Gson writes the instance fields, so a call renders as
 * {"jsonrpc":"2.0","method":m,"params":{...},"id":1}, and the static GSON is skipped.
 */
package ru.rambler.id.client.model.internal.base;

import com.google.gson.Gson;

import ru.rambler.id.client.model.internal.request.ApiRequestData;

/**
 * One JSON-RPC call; toString gives the request body.
 */
public class ApiRequest<T extends ApiRequestData> {

    private static final Gson GSON = new Gson();

    private final String jsonrpc = "2.0";
    private final String method;
    private final T params;
    /**
     * Fixed at 1 for every request built here.
     */
    private final int id = 1;

    public ApiRequest(String method, T data) {
        this.method = method;
        this.params = data;
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
