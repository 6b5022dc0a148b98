/*
 * Shows an event poster on a schedule card. It delegates the layout to the injected
 * EventItemPosterBinder and reports poster taps to the injected relay.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule;

import android.view.View;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base.BaseCardSchedulesViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;

public class EventPosterCardViewHolder extends BaseCardSchedulesViewHolder {

    CardEventRelay infoClickListener;

    EventItemPosterBinder posterBinder;

    private Event2 schedule;

    public EventPosterCardViewHolder(View view, boolean isEnableMoreButton) {
        super(view);
        // Must run before posterBinder is used below, because the field is null until it is
        // injected.
        SdkComponentHolder.getComponent().injectEventPosterCardViewHolder(this);
        // isEnableMoreButton is captured once here, so it stays fixed for this holder's lifetime.
        posterBinder.bind(view, item -> onPosterClicked(isEnableMoreButton, item));
    }

    /**
     * Ignores the item passed by the binder and reports the schedule field, which is the event
     * from the last bindSchedules call.
     */
    private void onPosterClicked(boolean enableMoreButton, Event2 item) {
        if (enableMoreButton) {
            infoClickListener.notifyError(schedule);
        }
    }

    @Override
    public void bindSchedules(FeaturedItem item) {
        this.schedule = item.getEvent();
        posterBinder.bindMovie(schedule);
    }
}
