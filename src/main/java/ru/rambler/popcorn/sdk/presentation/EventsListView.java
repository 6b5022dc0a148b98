package ru.rambler.popcorn.sdk.presentation;

/**
 * A list page of the categories screen. It reports its screen view when it becomes the shown page.
 */
public interface EventsListView {

    void trackScreen();
}
