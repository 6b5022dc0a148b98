/*
 * Holds the id and date that an EventCardUseCase reads when the request runs. The setters return
 * the request itself, so calls chain before build.
 */
package ru.rambler.popcorn.sdk.domain.usecases.event;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

/**
 * Request for one event and the date of its sessions ("dd.MM.yyyy"); build() runs it.
 */
public class EventCardRequest extends BaseRequest.Request<Event2> {

    /**
     * Stays 0, and date stays null, if the setters aren't called before build.
     */
    private long eventId;
    private String date;

    /**
     * Without a policy, the choice is left to BaseRequest.Request's one-argument constructor.
     */
    EventCardRequest(EventCardUseCase useCase) {
        super(useCase);
    }

    EventCardRequest(EventCardUseCase useCase, BaseRequest.CachePolicy policy) {
        super(useCase, policy);
    }

    public long getEventId() {
        return eventId;
    }

    public String getDate() {
        return date;
    }

    public EventCardRequest eventId(long eventId) {
        this.eventId = eventId;
        return this;
    }

    public EventCardRequest date(String date) {
        this.date = date;
        return this;
    }

    public Observable<Event2> build() {
        return execute();
    }
}
