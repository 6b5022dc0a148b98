/*
 * A request body carrying one signature string. It is set through a builder named
 * PromoCodeRequestBuilder, which returns the instance it filled.
 */
package ru.rambler.buyticket.data.request;

public class PhoneVerificationRequest {

    /**
     * null unless withSignature was called.
     */
    private String signature;

    public String getSignature() {
        return signature;
    }

    public static class PromoCodeRequestBuilder {
        private final PhoneVerificationRequest request = new PhoneVerificationRequest();

        public PromoCodeRequestBuilder withSignature(String signature) {
            request.signature = signature;
            return this;
        }

        public PhoneVerificationRequest build() {
            return request;
        }
    }
}
