/*
 * Response that groups three nested objects, a BrandResponse named venue, a TripResponse named
 * seat and the PerformanceResponse event; each is null when unset.
 */
package ru.rambler.buyticket.data.response;

import ru.rambler.kassa.api.model.ApiResponse2;

public class PricingResponse extends ApiResponse2 {

    private BrandResponse venue;
    private TripResponse seat;
    private PerformanceResponse event;

    public BrandResponse getVenue() {
        return venue;
    }

    public TripResponse getSeat() {
        return seat;
    }

    public PerformanceResponse getEvent() {
        return event;
    }
}
