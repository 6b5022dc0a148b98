/*
 * Checkout row that shows a bonus-card heading: the constructor binds the title view, and bind
 * copies the TitleItem's title into it.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.TitleItem;

public class BonusCardCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bonus_card_title_text_view)
    TextView bonusCardTitleTextView;

    public BonusCardCheckoutViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final TitleItem item) {
        // Only text is set and no reference to the item is kept, so the holder can be rebound with
        // any TitleItem.
        bonusCardTitleTextView.setText(item.getTitle());
    }
}
