/*
 * Lets the presenter read the event type for its cache key and push the loaded events to display.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import java.util.List;

import ru.rambler.kassa.ui.base.StateView;
import ru.rambler.popcorn.sdk.data.model.event.Event2;

public interface OtherEventsView extends StateView {

    String getEventType();

    void showEvents(List<Event2> events);
}
