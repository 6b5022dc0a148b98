package ru.rambler.popcorn.sdk.data.mapper.featured;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.dto.event.SessionDto;
import ru.rambler.popcorn.sdk.data.dto.featured.response.Featured;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.featured.Session;

/**
 * One FeaturedItem per item of the feed, in feed order. An item without a place keeps a null
 * place.
 */
public class FeaturedMapper {

    private final EventMapper eventMapper;
    private final PlaceMapper placeMapper;

    public FeaturedMapper(EventMapper eventMapper, PlaceMapper placeMapper) {
        this.eventMapper = eventMapper;
        this.placeMapper = placeMapper;
    }

    public List<FeaturedItem> toFeaturedItems(Featured featured) {
        List<FeaturedItem> items = new ArrayList<>();
        for (Featured.Item item : featured.getItems()) {
            List<Session> sessions = new ArrayList<>();
            if (item.getSessions() != null) {
                for (SessionDto session : item.getSessions()) {
                    sessions.add(new Session(session.getId(), session.getTimestamp(), session.getTimezoneOffset(),
                            session.getPrice(), session.getHallName(), session.isAvailable()));
                }
            }
            items.add(new FeaturedItem(
                    eventMapper.toDomain(item.getEvent()),
                    item.getPlace() == null ? null : placeMapper.toDomain(item.getPlace()),
                    sessions));
        }
        return items;
    }
}
