package ru.rambler.popcorn.sdk.data.model.schedule;

import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

/**
 * What a card lists: its session groups, one FeaturedItem per place or per event.
 */
public abstract class ScheduleData {

    /**
     * Never null: a card without sessions has an empty list, which callers may sort in place.
     */
    public abstract List<FeaturedItem> getItems();

    /**
     * True when the card starts with the day its sessions are for.
     */
    public boolean isDateRequired() {
        return true;
    }
}
