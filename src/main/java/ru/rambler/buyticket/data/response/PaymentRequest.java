/*
 * Extends ApiResponse2 with a name, an active flag and a code; no code here sets any of them.
 */
package ru.rambler.buyticket.data.response;

import ru.rambler.kassa.api.model.ApiResponse2;

public class PaymentRequest extends ApiResponse2 {

    private String name;
    private boolean active;
    private String code;

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public String getCode() {
        return code;
    }
}
