package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import java.util.List;

import ru.rambler.kassa.ui.base.StateView;
import ru.rambler.popcorn.sdk.data.models.events.Event;

public interface OtherEventsView extends StateView {

    /**
     * Used by the presenter as the cache key when loading the list.
     */
    String getEventType();

    void showEvents(List<Event> events);
}
