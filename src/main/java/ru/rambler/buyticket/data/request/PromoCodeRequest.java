/*
 * A request body with a single promo code, set through its builder. build returns the filled
 * instance, and the code is neither checked nor trimmed here.
 */
package ru.rambler.buyticket.data.request;

public class PromoCodeRequest {

    private String promoCode;

    public String getPromoCode() {
        return promoCode;
    }

    public static class PromoCodeRequestBuilder {
        private final PromoCodeRequest request = new PromoCodeRequest();

        public PromoCodeRequestBuilder promoCode(String promoCode) {
            request.promoCode = promoCode;
            return this;
        }

        public PromoCodeRequest build() {
            return request;
        }
    }
}
