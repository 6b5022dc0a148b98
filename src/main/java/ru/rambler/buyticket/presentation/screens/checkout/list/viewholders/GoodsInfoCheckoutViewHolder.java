/*
 * Checkout row for one goods line without a description. bind writes the AmountItem's title as-is
 * and formats its price and quantity through the shared CheckoutFormatter. No item is stored, so
 * the row shows only the values present at bind time.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.AmountItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class GoodsInfoCheckoutViewHolder extends RecyclerView.ViewHolder  {

    private CheckoutFormatter formatter;

    @BindView(R.id.goods_title_text_view)
    TextView goodsTitleTextView;

    @BindView(R.id.goods_price_text_view)
    TextView goodsPriceTextView;

    @BindView(R.id.goods_count_text_view)
    TextView goodsCountTextView;

    public GoodsInfoCheckoutViewHolder(View itemView, final CheckoutFormatter formatter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.formatter = formatter;
    }

    public void bind(final AmountItem item) {
        goodsTitleTextView.setText(item.getTitle());
        // Price and quantity go through separate formatter methods, formatPrice and formatCount,
        // while the title is shown unformatted.
        goodsPriceTextView.setText(formatter.formatPrice(item.getPrice()));
        goodsCountTextView.setText(formatter.formatCount(item.getQuantity()));
    }
}
