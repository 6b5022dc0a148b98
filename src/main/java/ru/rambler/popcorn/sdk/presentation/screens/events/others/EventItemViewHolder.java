/*
 * Displays one event row: the constructor injects a poster binder and attaches it to the row view
 * and click listener once, and each later bind call only passes a new event to that binder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import android.view.View;

import javax.inject.Inject;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;

/**
 * ViewHolder для элемента списка событий
 */

public class EventItemViewHolder extends BaseViewHolder<Object> {
    @Inject EventItemPosterBinder posterBinder;

    @Override
    public void bind(final Object item) {
        // The cast throws ClassCastException for any item that is not an Event2.
        bindEvent((Event2) item);
    }

    public EventItemViewHolder(final View itemView, final EventClickListener clickListener) {
        super(itemView);
        // Must run before posterBinder is used below, because the field stays null until it is
        // injected.
        SdkComponentHolder.getComponent().injectEventItemViewHolder(this);

        posterBinder.bind(itemView, clickListener);
    }

    public void bindEvent(final Event2 event) {
        posterBinder.bindMovie(event);
    }
}
