/*
 * Row for a stored entry that shows a subtitle text instead of a number and logo, reusing the base
 * class's delete menu.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.profile.CardsAdapter;

public class PayPalViewHolder extends BaseCardViewHolder {

    @BindView(R.id.subtitle)
    TextView subtitle;

    @Override
    public void bind(StoredCard item) {
        bindCard(item);
    }

    public PayPalViewHolder(View itemView, CardsAdapter.CardActionListener onDeleteClick) {
        super(itemView, onDeleteClick);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindCard(final StoredCard item) {
        super.bindCard(item);
        // The subtitle is shown exactly as the stored entry gives it, with none of the masking the
        // card row applies.
        subtitle.setText(item.getSubtitle());
    }
}
