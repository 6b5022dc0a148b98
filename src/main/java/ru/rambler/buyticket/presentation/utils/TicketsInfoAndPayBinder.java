package ru.rambler.buyticket.presentation.utils;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * Binds the bar under a seat choice: the count of chosen tickets, their price, the savings and the
 * pay button. The bar's views are put into the given root layout when it is built.
 */
public class TicketsInfoAndPayBinder {

    public interface PayListener {
        void onPayClick();

        /**
         * The pay button was pressed with no tickets chosen.
         */
        void onEmptySelection();
    }

    private final Resources resources;
    private final TextView countTextView;
    private final TextView priceTextView;
    private final TextView savingsTextView;

    private PayListener listener;
    private int count;

    private TicketsInfoAndPayBinder(Builder builder) {
        this.resources = builder.resources;
        ConstraintLayout root = builder.rootLayout;
        LayoutInflater.from(root.getContext()).inflate(R.layout.layout_tickets_info_and_pay, root, true);
        countTextView = root.findViewById(R.id.tickets_info_count_text_view);
        priceTextView = root.findViewById(R.id.tickets_info_price_text_view);
        savingsTextView = root.findViewById(R.id.tickets_info_savings_text_view);
        Button payButton = root.findViewById(R.id.tickets_info_pay_button);
        payButton.setOnClickListener(this::onPayButtonClick);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    /**
     * The count is told with the plurals of the given resources; prices use the bar's own.
     */
    public void showInfo(int count, double total, double savings, Resources localized) {
        this.count = count;
        countTextView.setText(localized.getQuantityString(R.plurals.ticket_counter, count, count));
        priceTextView.setText(resources.getString(R.string.layout_tickets_info_and_pay_price, PriceFormatter.format(total)));
        if (savings > 0) {
            savingsTextView.setText(resources.getString(R.string.layout_tickets_info_and_pay_savings, PriceFormatter.format(savings)));
            savingsTextView.setVisibility(View.VISIBLE);
        } else {
            savingsTextView.setVisibility(View.GONE);
        }
    }

    private void onPayButtonClick(View view) {
        if (listener == null) {
            return;
        }
        if (count == 0) {
            listener.onEmptySelection();
        } else {
            listener.onPayClick();
        }
    }

    public static class Builder {
        private ConstraintLayout rootLayout;
        private Coupon paymentInfo;
        private Resources resources;

        public Builder rootLayout(ConstraintLayout rootLayout) {
            this.rootLayout = rootLayout;
            return this;
        }

        /**
         * The payment info of the purchase.
         */
        public Builder paymentInfo(Coupon paymentInfo) {
            this.paymentInfo = paymentInfo;
            return this;
        }

        public Builder resources(Resources resources) {
            this.resources = resources;
            return this;
        }

        public TicketsInfoAndPayBinder build() {
            return new TicketsInfoAndPayBinder(this);
        }
    }
}
