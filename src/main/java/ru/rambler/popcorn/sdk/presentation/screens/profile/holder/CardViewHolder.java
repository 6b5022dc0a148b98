/*
 * Row for a stored bank card. It keeps the base menu wiring and adds the card's logo and its
 * masked number.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.popcorn.sdk.presentation.screens.profile.CardsAdapter;

public class CardViewHolder extends BaseCardViewHolder {

    @BindView(R.id.card_text_view)
    TextView cardNumberTextView;

    @BindView(R.id.card_logo)
    ImageView cardLogoImageView;

    @Override
    public void bind(StoredCard item) {
        bindCard(item);
    }

    public CardViewHolder(View itemView, CardsAdapter.CardActionListener onDeleteClick) {
        super(itemView, onDeleteClick);
        // The base constructor binds only its own menu views; this second bind fills the number
        // and logo fields declared here.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindCard(final StoredCard item) {
        super.bindCard(item);
        // The logo is resolved from the card's logo name through the view's context. The number
        // goes through the masking helper rather than being shown raw.
        cardLogoImageView.setImageDrawable(TicketUtils.getDrawableByName(item.getLogoName(), cardLogoImageView.getContext()));
        cardNumberTextView.setText(UiUtils.maskAccountNumber(item.getNumber()));
    }
}
