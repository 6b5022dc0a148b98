/*
 * Response with active and refundable flags, read through get-prefixed getters, and a nested
 * AgreementResponse named policy that is null when unset.
 */
package ru.rambler.buyticket.data.response;

import ru.rambler.kassa.api.model.ApiResponse2;

public class VendorResponse extends ApiResponse2 {

    private boolean active;
    private AgreementResponse policy;
    private boolean refundable;

    public boolean getActive() {
        return active;
    }

    public AgreementResponse getPolicy() {
        return policy;
    }

    public boolean getRefundable() {
        return refundable;
    }
}
