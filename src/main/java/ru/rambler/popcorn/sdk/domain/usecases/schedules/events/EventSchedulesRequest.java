package ru.rambler.popcorn.sdk.domain.usecases.schedules.events;

import java.util.List;

import reactive.Stream;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

/**
 * Request for the sessions of one event on one date ("dd.MM.yyyy").
 */
public class EventSchedulesRequest extends BaseRequest.Request<List<FeaturedItem>> {

    private long eventId;
    private String date;

    EventSchedulesRequest(EventSchedulesUseCase useCase, BaseRequest.CachePolicy policy) {
        super(useCase, policy);
    }

    public long getEventId() {
        return eventId;
    }

    public String getDate() {
        return date;
    }

    /**
     * Sets the event whose sessions are loaded.
     */
    public EventSchedulesRequest withPlacesCount(long eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * Sets the date of the sessions.
     */
    public EventSchedulesRequest withRouter(String date) {
        this.date = date;
        return this;
    }

    /**
     * Sets the event whose sessions are loaded.
     */
    public EventSchedulesRequest with(long eventId) {
        return withPlacesCount(eventId);
    }

    /**
     * Sets the date of the sessions.
     */
    public EventSchedulesRequest with(String date) {
        return withRouter(date);
    }

    /**
     * Runs the request; its source is shared with equal requests through the request cache.
     */
    public Stream<List<FeaturedItem>> cache() {
        return Stream.from(execute());
    }
}
