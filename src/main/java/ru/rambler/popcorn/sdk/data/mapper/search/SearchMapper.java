/*
 * The mapper flattens a SearchResult into one list of SearchItem, using EventMapper and
 * PlaceMapper for the conversions.
 */
package ru.rambler.popcorn.sdk.data.mapper.search;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.dto.search.SearchResult;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * Lists the events found first, then the places.
 */
public class SearchMapper {

    private final EventMapper eventMapper;
    private final PlaceMapper placeMapper;

    public SearchMapper(EventMapper eventMapper, PlaceMapper placeMapper) {
        this.eventMapper = eventMapper;
        this.placeMapper = placeMapper;
    }

    public List<SearchItem> map(SearchResult result) {
        List<SearchItem> items = new ArrayList<>();
        // Events are added before places. With 2 events and 3 places, the events sit at indices 0
        // and 1 and the places at 2 to 4.
        items.addAll(eventMapper.toDomainList(result.getEvents()));
        items.addAll(placeMapper.toDomainList(result.getPlaces()));
        return items;
    }
}
