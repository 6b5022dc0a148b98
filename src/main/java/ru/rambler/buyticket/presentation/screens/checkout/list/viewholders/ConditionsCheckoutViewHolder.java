/*
 * Checkout row showing conditions text that may contain links: bind turns on link handling for the
 * text view and then sets the SpannableItem's text.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SpannableItem;

public class ConditionsCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.conditions_text_view)
    TextView conditionsTextView;

    public ConditionsCheckoutViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final SpannableItem item) {
        // LinkMovementMethod makes clickable spans respond to taps; without it, links are drawn
        // but do nothing.
        conditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        conditionsTextView.setText(item.getText());
    }
}
