/*
 * Shows one movie poster in the main list. All drawing and click wiring is delegated to an
 * injected EventItemPosterBinder: the constructor wires the view once, and bind hands each new
 * movie to the binder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import android.view.View;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.MoviePosterItem;

public class EventPosterViewHolder extends BaseViewHolder {

    /**
     * Package-visible so the injector can assign it; it is null until injection runs.
     */
    EventItemPosterBinder binder;

    public EventPosterViewHolder(View itemView, EventClickListener callback) {
        super(itemView);
        // Must run before the next line, which dereferences binder.
        SdkComponentHolder.getComponent().injectEventPosterViewHolder(this);
        // Click wiring happens once per view here, not on every bind, so recycled views keep the
        // same callback.
        binder.bind(itemView, callback);
    }

    public void bindMovie(MoviePosterItem item) {
        binder.bindMovie(item.getMovie());
    }

    @Override
    public void bind(Object item) {
        // Expects a MoviePosterItem; any other item throws a ClassCastException.
        bindMovie((MoviePosterItem) item);
    }
}
