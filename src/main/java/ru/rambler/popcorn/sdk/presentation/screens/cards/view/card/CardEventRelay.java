/*
 * Forwards card events (refresh, session selection and errors) to at most one listener. Each
 * notify method does nothing while no listener is set.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.card;

import androidx.annotation.Nullable;

import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

public class CardEventRelay {

    @Nullable
    private CardEventListener listener;

    /**
     * A new listener replaces the previous one, and null detaches it.
     */
    public void setListener(@Nullable CardEventListener listener) {
        this.listener = listener;
    }

    public void notifyCardSelected(Session session) {
        if (listener != null) {
            listener.onCardSelected(session);
        }
    }

    public void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void notifyError(SearchItem errorItem) {
        if (listener != null) {
            listener.onError(errorItem);
        }
    }

    public interface CardEventListener {

        void onRefresh();

        void onCardSelected(Session session);

        void onError(SearchItem item);

    }

}
