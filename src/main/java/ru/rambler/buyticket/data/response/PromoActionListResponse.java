/*
 * Wraps one list of PromoActionResponse; the getter hands back that same list, uncopied.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

public class PromoActionListResponse {

    private List<PromoActionResponse> promoActions;

    public List<PromoActionResponse> getPromoActions() {
        return promoActions;
    }
}
