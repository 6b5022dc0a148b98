package ru.rambler.popcorn.sdk.data.model.schedule;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

/**
 * A schedule opened from the featured feed: only the featured event's group is shown when the list
 * has it.
 */
public class FeaturedScheduleData extends ScheduleData {

    private final Event2 featured;
    private final List<FeaturedItem> items;

    public FeaturedScheduleData(Event2 featured, List<FeaturedItem> items) {
        this.featured = featured;
        this.items = items != null ? items : new ArrayList<>();
    }

    public Event2 getFeatured() {
        return featured;
    }

    @Override
    public List<FeaturedItem> getItems() {
        return items;
    }
}
