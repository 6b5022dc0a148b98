/*
 * Checkout row that acts as a button. bind stores the CountItem and shows its label, and a tap
 * anywhere on the row passes that item's count to the ButtonClickListener given at construction.
 * The listener stays fixed for the holder while the item changes with each bind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.ButtonClickListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CountItem;

public class ButtonCheckoutViewHolder extends RecyclerView.ViewHolder {

    private CountItem item;

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    public ButtonCheckoutViewHolder(View itemView, final ButtonClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The lambda reads item at tap time, so a tap reports the most recently bound item.
        itemView.setOnClickListener(v -> onClick(listener, v));
    }

    private void onClick(ButtonClickListener listener, View view) {
        // Relies on bind having run first, because item is null until then.
        listener.onButtonClicked(item.getCount());
    }

    public void bind(final CountItem item) {
        this.item = item;
        titleTextView.setText(item.getLabel());
    }
}
