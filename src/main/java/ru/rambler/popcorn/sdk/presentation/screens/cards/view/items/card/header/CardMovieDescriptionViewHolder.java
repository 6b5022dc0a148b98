/*
 * Shows an event's description in a card item, or a default text when it is empty, and forwards
 * taps on the whole item to the listener given at construction.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.widget.KassaTextView;
import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardMovieDescriptionItem;

public class CardMovieDescriptionViewHolder extends BaseViewHolder {

    @BindView(R.id.movie_description)
    KassaTextView movieDescription;

    private DescriptionClickListener listener;

    public CardMovieDescriptionViewHolder(final View itemView, DescriptionClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bind(Object item) {
        bindMovie((CardMovieDescriptionItem) item);
    }

    public void bindMovie(CardMovieDescriptionItem data) {
        Event2 e = data.getEvent();

        // Null and empty descriptions both fall back to the default string resource.
        if (TextUtils.isEmpty(e.getDescription())) {
            movieDescription.setText(R.string.event_default_description);
        } else {
            movieDescription.setText(e.getDescription());
        }
        // The click handler is set again on each bind, replacing the previous one on recycled item
        // views.
        itemView.setOnClickListener(this::onDescriptionViewClicked);
    }

    private void onDescriptionViewClicked(View v) {
        listener.onDescriptionClicked();
    }

    public interface DescriptionClickListener {
        void onDescriptionClicked();
    }
}
