/*
 * Holds a header row and shows its title in a single text view bound from the row layout.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.places.items.HeaderItem;

public class HeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.title)
    TextView titleTextView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        // Only HeaderItem rows reach this holder, since the adapter creates it only for view type
        // 1.
        bindHeader((HeaderItem) object);
    }

    public void bindHeader(HeaderItem item) {
        titleTextView.setText(item.getTitle());
    }
}
