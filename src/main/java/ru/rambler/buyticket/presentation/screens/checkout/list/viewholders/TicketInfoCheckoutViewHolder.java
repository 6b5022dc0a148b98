/*
 * Shows a ticket summary line from a ContactItem. bind builds the title from the item's title,
 * subtitle and phone, formats the discount value as a price, and shows the email in the third text
 * view only when it is present.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class TicketInfoCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ticket_title_text_view)
    TextView ticketTitleTextView;

    @BindView(R.id.ticket_price_text_view)
    TextView ticketPriceTextView;

    @BindView(R.id.ticket_type_text_view)
    TextView ticketTypeNameTextView;

    private CheckoutFormatter formatter;

    public TicketInfoCheckoutViewHolder(View itemView, CheckoutFormatter formatter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.formatter = formatter;
    }

    public void bind(ContactItem contactItem) {
        ticketTitleTextView.setText(formatter.formatTicketTitle(contactItem.getTitle(), contactItem.getSubtitle(), contactItem.getPhone()));
        // The price view shows the item's discount value passed through formatPrice.
        ticketPriceTextView.setText(formatter.formatPrice(contactItem.getDiscount()));
        // Only null hides the view; an empty email keeps it visible with no text.
        if (contactItem.getEmail() != null) {
            ticketTypeNameTextView.setVisibility(View.VISIBLE);
            ticketTypeNameTextView.setText(contactItem.getEmail());
        } else {
            ticketTypeNameTextView.setVisibility(View.GONE);
        }
    }
}
