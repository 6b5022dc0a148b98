/*
 * Holds what every poster binder shares: the title and trailer views, the click listener and the
 * current event. A click on the card forwards that event to the listener.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;

public class BaseEventItemPosterBinder {

    @BindView(R.id.text_movie_title) TextView movieTitleTextView;
    @BindView(R.id.trailer_button) View trailerView;

    protected EventClickListener presenter;
    protected Event2 movie;

    @OnClick void onMovieClicked() {
        presenter.onClick(movie);
    }
}
