package ru.rambler.buyticket.domain.interactor;

import ru.rambler.buyticket.domain.notification.NotificationState;
import ru.rambler.buyticket.domain.storage.GoodsCache;

/**
 * Shows an event's notice once while the app runs, and again when the notice changes.
 */
public class CardInteractorImpl implements CardInteractor {

    private final GoodsCache cache;

    public CardInteractorImpl(GoodsCache cache) {
        this.cache = cache;
    }

    @Override
    public NotificationState check(int eventId, String notice) {
        String key = eventId + ":" + notice;
        if (cache.contains(key)) {
            return NotificationState.SHOWN;
        }
        cache.put(key);
        return NotificationState.DID_NOT_SHOWN;
    }
}
