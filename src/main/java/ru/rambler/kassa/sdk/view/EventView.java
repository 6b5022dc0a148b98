/*
 * Event screen contract: receives one event and exposes its id and title.
 */
package ru.rambler.kassa.sdk.view;

import ru.rambler.kassa.sdk.domain.vo.Event;

public interface EventView extends DataView<Event> {

    void reload();
    long getEventId();

    String getTitle();
}
