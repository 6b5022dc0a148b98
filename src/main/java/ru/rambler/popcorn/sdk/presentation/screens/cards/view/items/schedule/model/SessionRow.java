package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model;

import ru.rambler.kassa.ui.base.IntWrapper;

/**
 * Row of a schedule card. The wrapped int is the view type: 1 day header, 2 sessions.
 */
public class SessionRow extends IntWrapper {

    public SessionRow(int viewType) {
        super(viewType);
    }

    public int getViewType() {
        return getValue();
    }
}
