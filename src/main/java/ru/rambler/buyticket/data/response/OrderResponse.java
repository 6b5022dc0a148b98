/*
 * Response pairing an ApiError-typed field named cart with an EventResponse named payment; either
 * is null when unset.
 */
package ru.rambler.buyticket.data.response;

import ru.rambler.kassa.api.model.ApiError;
import ru.rambler.kassa.api.model.ApiResponse2;

public class OrderResponse extends ApiResponse2 {

    private ApiError cart;
    private EventResponse payment;

    public ApiError getCart() {
        return cart;
    }

    public EventResponse getPayment() {
        return payment;
    }
}
