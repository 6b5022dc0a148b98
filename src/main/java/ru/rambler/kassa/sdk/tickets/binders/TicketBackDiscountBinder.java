/*
 * Hides or shows the discount row on the back side and writes the discount as a negative amount.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * The discount row of the back side, shown only when the order had a discount.
 */
public class TicketBackDiscountBinder implements TicketBinder {

    @BindView(R.id.item_discount) View container;
    @BindView(R.id.tvPrice) TextView tvPrice;

    public TicketBackDiscountBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        double discount = ticket.getDiscount();
        // Only a discount above zero shows the row; zero hides it.
        container.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while the row is hidden. The discount is negated before formatting,
        // so a discount of 150 is passed as -150.
        tvPrice.setText(tvPrice.getContext().getString(R.string.format_currency_price, PriceFormatter.format(-discount)));
    }

    /**
     * The row does not change with the swipe state.
     */
    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }
}
