package ru.rambler.popcorn.sdk.data.model.schedule;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

/**
 * The schedule of an event's card: the event, described at the card's top, and the places that
 * show it.
 */
public class PlaceScheduleData extends ScheduleData {

    private Event2 place;
    private List<FeaturedItem> items = new ArrayList<>();

    /**
     * The event the card is about.
     */
    public Event2 getPlace() {
        return place;
    }

    protected void setPlace(Event2 place) {
        this.place = place;
    }

    @Override
    public List<FeaturedItem> getItems() {
        return items;
    }

    /**
     * Null clears the list.
     */
    protected void setItems(List<FeaturedItem> items) {
        this.items = items != null ? items : new ArrayList<>();
    }
}
