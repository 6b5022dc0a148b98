/*
 * Shows a single message text in a card item, binding the text view once in the constructor and
 * setting the item's message on each bind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.header.CardMessageItem;

public class CardMessageViewHolder extends BaseViewHolder {

    @BindView(R.id.text_message)
    TextView textViewMessage;

    public CardMessageViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // A non-CardMessageItem argument throws ClassCastException.
        bindMessage((CardMessageItem) item);
    }

    public void bindMessage(CardMessageItem data) {
        textViewMessage.setText(data.getMessage());

    }
}
