/*
 * Callback for a tap on one event item, receiving that event.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events;

import ru.rambler.popcorn.sdk.data.model.event.Event2;

public interface EventClickListener {
    void onClick(Event2 event);
}
