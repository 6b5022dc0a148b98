/*
 * Contract that the event card presenter drives: beyond the base card screen calls, it shows the
 * schedule, header, progress and errors, receives the query filter, and reports loading and
 * expansion state.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.base.CardScreenView;

public interface EventCardView extends CardScreenView {

    void showEmptyState();

    void setQueryFilter(String filter);

    void showSchedule(Event2 event);

    void showHeader(String header);

    boolean isLoading();
    void setLoading(boolean loading);

    boolean isCardExpanded();

    void showProgress();

    void showError(String error);
}
