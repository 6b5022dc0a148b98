/*
 * Each toFeaturedItems overload walks one answer shape and hands the event and place to the
 * injected EventMapper and PlaceMapper. toSessions builds the session list itself. The two
 * schedule overloads map their fixed side, the event or the place, only once and share that object
 * among all the items they produce.
 */
package ru.rambler.popcorn.sdk.data.mapper.featured;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.dto.event.SessionDto;
import ru.rambler.popcorn.sdk.data.dto.featured.response.Featured;
import ru.rambler.popcorn.sdk.data.dto.schedule.creation.CreationSchedules;
import ru.rambler.popcorn.sdk.data.dto.schedule.place.PlaceSchedules;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.featured.Session;

/**
 * Builds FeaturedItems (an event, a place and the sessions of the event there) from the featured
 * feed and from schedules. A feed item without a place keeps a null place.
 */
public class FeaturedMapper {

    private final EventMapper eventMapper;
    private final PlaceMapper placeMapper;

    public FeaturedMapper(EventMapper eventMapper, PlaceMapper placeMapper) {
        this.eventMapper = eventMapper;
        this.placeMapper = placeMapper;
    }

    /**
     * Feed order is kept, with one FeaturedItem per feed item. The featured answer and its items
     * list must not be null, and each item's event is mapped with no null check.
     */
    public List<FeaturedItem> toFeaturedItems(Featured featured) {
        List<FeaturedItem> items = new ArrayList<>();
        for (Featured.Item item : featured.getItems()) {
            items.add(new FeaturedItem(
                    eventMapper.toDomain(item.getEvent()),
                    item.getPlace() == null ? null : placeMapper.toDomain(item.getPlace()),
                    toSessions(item.getSessions())));
        }
        return items;
    }

    /**
     * One item per place showing the event, in answer order.
     */
    public List<FeaturedItem> toFeaturedItems(CreationSchedules schedules) {
        List<FeaturedItem> items = new ArrayList<>();
        Event2 event = eventMapper.toDomain(schedules.getEvent());
        // For example, an answer for one film at three cinemas gives three items that share the
        // same Event2 instance. getPlaces() must not be null.
        for (CreationSchedules.PlaceSessions place : schedules.getPlaces()) {
            items.add(new FeaturedItem(event, placeMapper.toDomain(place.getPlace()), toSessions(place.getSessions())));
        }
        return items;
    }

    /**
     * One item per event running at the place, in answer order.
     */
    public List<FeaturedItem> toFeaturedItems(PlaceSchedules schedules) {
        List<FeaturedItem> items = new ArrayList<>();
        // The place is mapped once, outside the loop, so every item holds the same Place2 object.
        // getEvents() must not be null.
        Place2 place = placeMapper.toDomain(schedules.getPlace());
        for (PlaceSchedules.EventSessions event : schedules.getEvents()) {
            items.add(new FeaturedItem(eventMapper.toDomain(event.getEvent()), place, toSessions(event.getSessions())));
        }
        return items;
    }

    /**
     * The method copies six fields of each SessionDto into a Session and keeps their order. A null
     * list gives an empty list rather than null.
     */
    private List<Session> toSessions(List<SessionDto> dtos) {
        List<Session> sessions = new ArrayList<>();
        if (dtos != null) {
            for (SessionDto session : dtos) {
                sessions.add(new Session(session.getId(), session.getTimestamp(), session.getTimezoneOffset(),
                        session.getPrice(), session.getHallName(), session.isAvailable()));
            }
        }
        return sessions;
    }
}
