/*
 * Shows one upcoming movie poster inside the horizontal row. The injected SoonMoviePosterBinder
 * does the work: the constructor wires the view and callback once, and each bind passes the new
 * movie to it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import android.view.View;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.binders.SoonMoviePosterBinder;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.SoonMoviePosterItem;

public class SoonMoviePosterViewHolder extends BaseViewHolder {

    /**
     * Package-visible so the injector can set it; it is null before injection.
     */
    SoonMoviePosterBinder binder;

    public SoonMoviePosterViewHolder(View v, EventClickListener callback) {
        super(v);
        // Has to come before the binder.bind call below, which would fail on a null binder.
        SdkComponentHolder.getComponent().injectSoonMoviePosterViewHolder(this);
        // Runs once per created view; recycled holders keep this wiring and only get new data.
        binder.bind(v, callback);
    }

    public void bindMovie(SoonMoviePosterItem item) {
        binder.bindMovie(item.getMovie());
    }

    @Override
    public void bind(Object item) {
        // Only a SoonMoviePosterItem is accepted; other classes throw.
        bindMovie((SoonMoviePosterItem) item);
    }
}
