/*
 * Checkout row for a goods line with a subtitle. bind copies the DetailItem's title and subtitle
 * unchanged and formats its price and count through the CheckoutFormatter given at construction.
 * Nothing from the item is kept after bind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.DetailItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class GoodsInfoWithDescriptionCheckoutViewHolder extends RecyclerView.ViewHolder  {

    private CheckoutFormatter formatter;

    @BindView(R.id.goods_title_text_view)
    TextView goodsTitleTextView;

    @BindView(R.id.goods_description_text_view)
    TextView goodsDescriptionTextView;

    @BindView(R.id.goods_price_text_view)
    TextView goodsPriceTextView;

    @BindView(R.id.goods_count_text_view)
    TextView goodsCountTextView;

    public GoodsInfoWithDescriptionCheckoutViewHolder(View itemView, final CheckoutFormatter formatter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.formatter = formatter;
    }

    public void bind(final DetailItem item) {
        goodsTitleTextView.setText(item.getTitle());
        // The subtitle is set as plain text with no formatting, unlike price and count.
        goodsDescriptionTextView.setText(item.getSubtitle());
        goodsPriceTextView.setText(formatter.formatPrice(item.getPrice()));
        // The item's count value feeds formatCount here, the same formatter method the other goods
        // rows use for quantity.
        goodsCountTextView.setText(formatter.formatCount(item.getCount()));
    }
}
