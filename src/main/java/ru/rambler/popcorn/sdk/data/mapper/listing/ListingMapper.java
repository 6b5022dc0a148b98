package ru.rambler.popcorn.sdk.data.mapper.listing;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.PageLinks;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.dto.listing.ListingDto;
import ru.rambler.popcorn.sdk.data.mapper.Mapper;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;

public class ListingMapper extends Mapper<ItemResponse<Event2>, ListingDto> {

    /**
     * Set once in the constructor and used for the events of every page.
     */
    private EventMapper eventMapper;

    public ListingMapper(EventMapper eventMapper) {
        this.eventMapper = eventMapper;
    }

    @Override
    public ItemResponse<Event2> toDomain(ListingDto dto) {
        List<Event2> items = eventMapper.toDomainList(dto.getEvents());
        PageLinks links = new PageLinks.Builder()
                .withNext(dto.getNext())
                .withPrevious(dto.getPrevious())
                .build();
        // Each response pairs one page's mapped events with that same page's links.
        return new ItemResponse.ListingBuilder<Event2>().withItems(items).withLinks(links).build();
    }

    /**
     * One ItemResponse per page, in page order.
     */
    public List<ItemResponse<Event2>> toListing(List<ListingDto> pages) {
        return toDomainList(pages);
    }
}
