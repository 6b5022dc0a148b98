/*
 * Renders one payment option row in the checkout list and routes its input to a
 * CheckoutPaymentListener. The constructor binds the views and installs two listeners. bind copies
 * a PaymentItem into the views and stores it, and a later row click reads that stored item to
 * report the chosen payment's title. The save-card checkbox reports its state straight to the
 * listener without looking at the item.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.CheckoutPaymentListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PaymentItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class PaymentTypeCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.expandable_layout)
    ExpandableLayout expandableLayout;

    @BindView(R.id.payment_title_text_view)
    TextView paymentTitleTextView;

    @BindView(R.id.payment_discount_text_view)
    TextView paymentDiscountTextView;

    @BindView(R.id.radio_button)
    RadioButton radioButton;

    @BindView(R.id.save_check_box)
    CheckBox saveCheckBox;

    @BindView(R.id.payment_image_view)
    ImageView iconImageView;

    private CheckoutFormatter formatter;

    /**
     * Item from the last bind call; the row click handler reads it, so bind has to run before any
     * click is delivered.
     */
    private PaymentItem paymentItem;

    public PaymentTypeCheckoutViewHolder(View itemView,
                                         CheckoutFormatter formatter,
                                         CheckoutPaymentListener listener) {
        super(itemView);
        this.formatter = formatter;
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(view -> onItemClicked(listener, view));

        // CompoundButton fires this listener on programmatic changes too, so the setChecked call
        // in bind reports onSaveCardChanged whenever the bound value differs from the box's
        // current state.
        saveCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(listener, buttonView, isChecked));

    }

    private void onItemClicked(CheckoutPaymentListener listener, View view) {
        listener.onPaymentSelected(paymentItem.getTitle());
    }

    private static void onCheckChanged(CheckoutPaymentListener listener,
                                       CompoundButton buttonView,
                                       boolean isChecked) {
        listener.onSaveCardChanged(isChecked);
    }

    public void bind(PaymentItem paymentItem) {
        this.paymentItem = paymentItem;
        paymentTitleTextView.setText(paymentItem.getSubtitle());

        if (paymentItem.hasAmount()) {
            paymentDiscountTextView.setText(formatter.formatDiscount(paymentItem.getAmount().doubleValue()));
            paymentDiscountTextView.setVisibility(View.VISIBLE);
        } else {
            paymentDiscountTextView.setVisibility(View.GONE);
        }

        saveCheckBox.setChecked(paymentItem.isVisible());

        // Expands only when the item is both selected and expanded. Otherwise an already expanded
        // layout takes the item's expanded flag, so a selected but unexpanded item collapses,
        // while a collapsed layout is left as it is.
        if (paymentItem.isSelected() && paymentItem.isExpanded()) {
            expandableLayout.expand();
        } else if (expandableLayout.isExpanded()) {
            expandableLayout.setExpanded(paymentItem.isExpanded());
        }

        // The count is passed to setImageResource as a drawable resource id; zero or a negative
        // value hides the icon instead.
        if (paymentItem.getCount() > 0) {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageResource(paymentItem.getCount());
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        radioButton.setChecked(paymentItem.isSelected());
    }

}
