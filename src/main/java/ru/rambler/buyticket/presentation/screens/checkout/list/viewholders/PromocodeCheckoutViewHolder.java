/*
 * Shows an applied promo code with a remove button. The constructor tints the remove icon with the
 * brand color resource and wires its click to PromocodeRemoveListener. bind only sets the title
 * text, so the click handler needs no bound item.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.LinkItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.PromocodeRemoveListener;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class PromocodeCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.promocode_title_text_view)
    TextView promocodeTitleTextView;

    @BindView(R.id.remove_promocode_image_view)
    ImageView removePromocodeImageView;

    private CheckoutFormatter formatter;

    public PromocodeCheckoutViewHolder(View itemView, CheckoutFormatter formatter, PromocodeRemoveListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.formatter = formatter;
        removePromocodeImageView.setColorFilter(ContextCompat.getColor(removePromocodeImageView.getContext(), R.color.kassa_brend_color));
        removePromocodeImageView.setOnClickListener(view -> onRemoveClicked(listener, view));
    }

    /**
     * Static and passes nothing to the listener, so the callback does not depend on which promo
     * code the row currently shows.
     */
    private static void onRemoveClicked(PromocodeRemoveListener listener, View view) {
        listener.onPromocodeRemoveClicked();
    }

    public void bind(LinkItem linkItem) {
        // formatPromocode turns the item's link value into the displayed text.
        promocodeTitleTextView.setText(formatter.formatPromocode(linkItem.getLink()));
    }
}
