/*
 * Binds a title row of the goods list. It shows the item's subtitle and, unless price and quantity
 * are both 1, a description built from the goods_min_max_count format. Vertical padding is 16dp
 * when the description is hidden and 8dp when it is shown.
 */
package ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list;

import ru.rambler.buyticket.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.presentation.screens.goods.selectedgoods.list.model.SelectedGoodsListItem;
import ru.rambler.buyticket.utils.TicketUtils;

public class OptionTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    @BindView(R.id.desc_text_view)
    TextView descTextView;

    private View rootView;

    public OptionTitleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.rootView = view;
    }
    
    public void bind(SelectedGoodsListItem selectedGoodsListItem) {
        // Converts dp to whole pixels using the display density of the view's context.
        int horPadding = TicketUtils.dpToPxRounded(16.0F, titleTextView.getContext());
        int verPadding;
        // Example: price 1 and quantity 1 give 16dp top and bottom padding and no description.
        // Price 2 with quantity 1 gives 8dp padding and a visible description.
        if (isSingleUnit(selectedGoodsListItem)) {
            verPadding = TicketUtils.dpToPxRounded(16.0F, titleTextView.getContext());
            descTextView.setVisibility(View.GONE);
        } else {
            verPadding = TicketUtils.dpToPxRounded(8.0F, titleTextView.getContext());
            // getPrice and getQuantity fill the two placeholders of the format string, in that
            // order.
            descTextView.setText(String.format(descTextView.getContext().getString(R.string.goods_min_max_count),
                    selectedGoodsListItem.getPrice(),
                    selectedGoodsListItem.getQuantity()));
            descTextView.setVisibility(View.VISIBLE);
        }

        // Horizontal padding is 16dp in both branches, so only the vertical padding depends on the
        // item.
        rootView.setPadding(horPadding, verPadding, horPadding, verPadding);
        titleTextView.setText(selectedGoodsListItem.getSubtitle());
    }

    private boolean isSingleUnit(SelectedGoodsListItem item) {
        return item.getPrice() == 1 && item.getQuantity() == 1;
    }
}
