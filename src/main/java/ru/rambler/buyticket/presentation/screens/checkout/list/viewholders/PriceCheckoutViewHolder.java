/*
 * Shows one price line: the item's title and its amount formatted by CheckoutFormatter, negated
 * when the item is selected.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ToggleItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class PriceCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.price_title_text_view)
    TextView priceTitleTextView;

    @BindView(R.id.price_text_view)
    TextView priceTextView;

    private CheckoutFormatter formatter;

    public PriceCheckoutViewHolder(View itemView, CheckoutFormatter formatter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.formatter = formatter;
    }

    public void bind(ToggleItem item) {
        priceTitleTextView.setText(item.getTitle());
        // Selected items show as a deduction: an amount of 150 is passed to formatPrice as -150
        // when selected and as 150 when not.
        double amount = item.isSelected() ? -item.getAmount() : item.getAmount();
        priceTextView.setText(formatter.formatPrice(amount));
    }
}
