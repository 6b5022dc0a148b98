/*
 * Wraps one session for a map pin. It passes 1 to PinViewHolder, where MorePinItem passes 2.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.items;

import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.holder.PinViewHolder;

/**
 * A session shown on a map pin.
 */
public class SessionPinItem extends PinViewHolder {

    private final Session session;

    public SessionPinItem(Session session) {
        super(1);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
