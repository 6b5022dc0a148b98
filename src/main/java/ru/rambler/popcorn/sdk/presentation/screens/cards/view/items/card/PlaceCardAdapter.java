/*
 * Creates the row holders for a place card list by mapping the int view types 1 to 3 to a header,
 * an EventPosterCardViewHolder row and a message row. Storage, binding and type lookup come from
 * BaseCardAdapter, and the schedules flag fixed at construction goes to each poster holder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.rambler.buyticket.data.exception.AppException;
import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base.BaseCardAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardMessageViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventPosterCardViewHolder;

public class PlaceCardAdapter extends BaseCardAdapter<BaseViewHolder> {

    private boolean showSchedulesFlag;

    public PlaceCardAdapter(Context context, boolean showSchedulesFlag) {
        super(context);
        this.showSchedulesFlag = showSchedulesFlag;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent, final int viewType, LayoutInflater inflater) {
        // viewType is the CardItem's getValue, so item values 4 and 5, which EventCardAdapter
        // accepts, fall to the default branch here.
        switch (viewType) {
            case 1:
                return new CardHeaderViewHolder(inflater.inflate(R.layout.item_card_header, parent, false));

            case 2:
                return new EventPosterCardViewHolder(inflater.inflate(R.layout.item_place_card_view, parent, false), showSchedulesFlag);

            case 3:
                return new CardMessageViewHolder(inflater.inflate(R.layout.item_card_message, parent, false));

            // Any other value throws AppException when the row is created.
            default:
                throw new AppException("EventCardAdapter: unsupported view type");
        }
    }
}
