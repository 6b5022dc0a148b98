package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.items.MorePinItem;

/**
 * Shows the label for how many more pins there are, using the count from a MorePinItem.
 */
public class MorePinViewHolder extends BaseViewHolder {
    @BindView(R.id.text_more) TextView textViewMore;

    @Override
    public void bind(Object item) {
        // An item of any other type causes a ClassCastException.
        MorePinItem morePinItem = (MorePinItem) item;
        bindMorePin(morePinItem);
    }

    public MorePinViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindMorePin(MorePinItem morePinItem) {
        int morePinCount = morePinItem.getCount();
        // The count is passed as the format argument of map_card_more. For example, a count of 3
        // fills the string's placeholder with 3.
        textViewMore.setText(textViewMore.getContext().getString(R.string.map_card_more, morePinCount));
    }
}
