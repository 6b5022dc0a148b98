/*
 * Payload with one order string; a null order leaves params as {}.
 */
package ru.rambler.id.client.model.internal.request;

public class RpcOrderData extends ApiRequestData {

    public String order;
}
