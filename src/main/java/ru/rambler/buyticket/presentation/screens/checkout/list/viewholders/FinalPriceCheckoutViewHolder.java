/*
 * Checkout row with the final totals. bind formats the PriceItem's amount as the price and its
 * discount as the fee. Both go through the CheckoutFormatter passed in at construction, which
 * every bind reuses.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PriceItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class FinalPriceCheckoutViewHolder extends RecyclerView.ViewHolder {

    private CheckoutFormatter formatter;

    @BindView(R.id.price_text_view)
    TextView priceTextView;

    @BindView(R.id.fee_text_view)
    TextView feeTextView;

    public FinalPriceCheckoutViewHolder(View itemView, final CheckoutFormatter formatter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.formatter = formatter;
    }

    public void bind(final PriceItem item) {
        priceTextView.setText(formatter.formatPrice(item.getAmount()));
        // The fee line is filled from the item's discount value, formatted with formatFee.
        feeTextView.setText(formatter.formatFee(item.getDiscount()));
    }
}
