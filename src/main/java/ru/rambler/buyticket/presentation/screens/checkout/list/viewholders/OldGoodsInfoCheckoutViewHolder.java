/*
 * Checkout row for goods whose quantity can be changed in place. bind stores the SummaryItem,
 * shows its title, formatted price and count, and enables and tints the plus and minus images by
 * comparing quantity with the item's limits. A tap on either image computes quantity plus or minus
 * one from the bound item and hands it to the CountChangeListener. The holder changes neither the
 * item nor the text itself, so the row only updates when it is bound again.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.CountChangeListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SummaryItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class OldGoodsInfoCheckoutViewHolder extends RecyclerView.ViewHolder  {

    /**
     * Set by bind and read by the click handlers, so taps are handled correctly only after bind
     * has run.
     */
    private SummaryItem item;
    private CheckoutFormatter formatter;

    @BindView(R.id.goods_title_text_view)
    TextView goodsTitleTextView;

    @BindView(R.id.goods_price_text_view)
    TextView goodsPriceTextView;

    @BindView(R.id.goods_count_text_view)
    TextView goodsCountTextView;

    @BindView(R.id.inc_count_image_view)
    ImageView incCountImageView;

    @BindView(R.id.dec_count_image_view)
    ImageView decCountImageView;

    public OldGoodsInfoCheckoutViewHolder(View itemView, final CheckoutFormatter formatter,
                                          final CountChangeListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.formatter = formatter;

        // Listeners are attached once per holder and read item at tap time, so they follow each
        // rebind.
        incCountImageView.setOnClickListener(v -> onIncrementClicked(listener, v));
        decCountImageView.setOnClickListener(v -> onDecrementClicked(listener, v));
    }

    private void onIncrementClicked(CountChangeListener listener, View view) {
        // Example: a quantity of 2 sends 3, while the count shown stays 2 until the item is
        // rebound.
        listener.onCountChanged(item.getQuantity() + 1);
    }

    private void onDecrementClicked(CountChangeListener listener, View view) {
        listener.onCountChanged(item.getQuantity() - 1);
    }

    public void bind(final SummaryItem item) {
        this.item = item;
        goodsTitleTextView.setText(item.getTitle());
        goodsPriceTextView.setText(formatter.formatPrice(item.getPrice()));
        goodsCountTextView.setText(formatter.formatCount(item.getQuantity()));

        // Increment is available below the upper bound, decrement above the lower bound
        applyEnabledState(incCountImageView, item.getQuantity() < item.getTotal());
        // Example: with a total of 4 and a discount of 1, quantity 1 enables plus and disables
        // minus, and quantity 4 does the reverse.
        applyEnabledState(decCountImageView, item.getQuantity() > item.getDiscount());
    }

    private void applyEnabledState(ImageView imageView, boolean isEnabled) {
        // A disabled view does not perform clicks, so a disabled image stops its listener from
        // sending a quantity past the bounds.
        imageView.setEnabled(isEnabled);
        final Context context = imageView.getContext();
        final String color = isEnabled ? context.getString(R.string.goods_change_count_enabled_color) :
                context.getString(R.string.goods_change_count_disabled_color);
        // Color.parseColor throws IllegalArgumentException on a malformed string; SRC_ATOP tints
        // only the image's drawn pixels with that color.
        imageView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
    }

}
