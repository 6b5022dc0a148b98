/*
 * Carries a place id and a date for a PlaceSessionSource, with setters that return the request so
 * calls chain. The pairs placeId/forCard, router/mapItems and asObservable/toSingle each do the
 * same thing under two names.
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedule.sources;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

/**
 * Request for the sessions at one place from a date ("dd.MM.yyyy").
 */
public class PlaceSessionsRequest extends BaseRequest.Request<List<FeaturedItem>> {

    /**
     * Set both before running, because the source reads them through the getters for its cache key
     * and its remote call.
     */
    private long placeId;
    private String date;

    /**
     * Package-private, so requests come only from PlaceSessionSource.newRequest or other code in
     * this package.
     */
    PlaceSessionsRequest(PlaceSessionSource source, BaseRequest.CachePolicy policy) {
        super(source, policy);
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getDate() {
        return date;
    }

    public PlaceSessionsRequest placeId(long placeId) {
        this.placeId = placeId;
        return this;
    }

    /**
     * Sets the date of the sessions.
     */
    public PlaceSessionsRequest router(String date) {
        this.date = date;
        return this;
    }

    public Observable<List<FeaturedItem>> asObservable() {
        return execute();
    }

    public PlaceSessionsRequest forCard(long placeId) {
        return placeId(placeId);
    }

    /**
     * Sets the date of the sessions.
     */
    public PlaceSessionsRequest mapItems(String date) {
        return router(date);
    }

    public Observable<List<FeaturedItem>> toSingle() {
        return execute();
    }
}
