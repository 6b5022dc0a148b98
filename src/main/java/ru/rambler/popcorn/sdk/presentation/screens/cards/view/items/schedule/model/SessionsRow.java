package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.model;

import java.util.List;

import ru.rambler.popcorn.sdk.data.model.featured.Session;

/**
 * A row of at most eight sessions of one day.
 */
public class SessionsRow extends SessionRow {

    private final List<Session> sessions;

    public SessionsRow(List<Session> sessions) {
        super(2);
        this.sessions = sessions;
    }

    public List<Session> getSessions() {
        return sessions;
    }
}
