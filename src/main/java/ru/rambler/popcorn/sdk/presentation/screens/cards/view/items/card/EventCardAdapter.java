/*
 * Creates the row holders for an event card list. BaseCardAdapter keeps the CardItem list, reports
 * each item's int value as its view type and calls createViewHolder with its own inflater. This
 * class turns that int into one layout and holder class. The schedules flag and both description
 * listeners are fixed at construction and handed to each new holder of the matching type.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.rambler.buyticket.data.exception.AppException;
import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base.BaseCardAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardMessageViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardMovieDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesViewHolder;

/**
 * Row types 1 to 5 are handled here; binding is left to each holder's bind with the CardItem at
 * that position.
 */
public class EventCardAdapter extends BaseCardAdapter<BaseViewHolder> {

    /**
     * Passed to every schedules holder; there is no setter, so changing it needs a new adapter.
     */
    private boolean showSchedulesFlag;

    private CardDescriptionViewHolder.CollapseDescriptionListener descriptionCallback;
    private CardMovieDescriptionViewHolder.DescriptionClickListener movieDescriptionCallback;

    public EventCardAdapter(Context context,
                            boolean showSchedulesFlag,
                            CardDescriptionViewHolder.CollapseDescriptionListener descriptionCallback,
                            CardMovieDescriptionViewHolder.DescriptionClickListener movieDescriptionCallback) {
        super(context);
        this.showSchedulesFlag = showSchedulesFlag;
        this.descriptionCallback = descriptionCallback;
        this.movieDescriptionCallback = movieDescriptionCallback;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent, final int viewType, LayoutInflater inflater) {
        // viewType comes from CardItem.getValue via getItemViewType, so these case numbers must
        // match the values the items carry.
        switch (viewType) {
            case 1:
                return new CardHeaderViewHolder(inflater.inflate(R.layout.item_card_header, parent, false));

            case 2:
                return new EventCardSchedulesViewHolder(inflater.inflate(R.layout.item_event_card_view, parent, false), showSchedulesFlag);

            case 3:
                return new CardMessageViewHolder(inflater.inflate(R.layout.item_card_message, parent, false));

            case 4:
                return new CardDescriptionViewHolder(inflater.inflate(R.layout.item_card_header_description, parent, false), descriptionCallback);

            case 5:
                return new CardMovieDescriptionViewHolder(inflater.inflate(R.layout.item_card_movie_description, parent, false), movieDescriptionCallback);

            // A value outside 1 to 5, such as 6, throws AppException while the RecyclerView
            // creates the row, so a new item value needs its own case first.
            default:
                throw new AppException("EventCardAdapter: unsupported view type");
        }
    }
}
