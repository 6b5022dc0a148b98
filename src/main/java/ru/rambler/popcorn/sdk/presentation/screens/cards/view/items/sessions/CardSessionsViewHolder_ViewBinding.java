/*
 * Fills and clears the price, hall name and time button fields of CardSessionsViewHolder, looking
 * each up by id in the inflated cell.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CardSessionsViewHolder_ViewBinding implements Unbinder {
    private CardSessionsViewHolder holder;

    public CardSessionsViewHolder_ViewBinding(CardSessionsViewHolder holder, View view) {
        this.holder = holder;

        // Each lookup throws if its id is missing or the view has another type, so the cell layout
        // needs all three views.
        holder.textPrice = Utils.findRequiredViewAsType(view, R.id.text_price, "field 'textPrice'", TextView.class);
        holder.textHallName = Utils.findRequiredViewAsType(view, R.id.text_hall_name, "field 'textHallName'", TextView.class);
        holder.buttonTime = Utils.findRequiredViewAsType(view, R.id.button_time, "field 'buttonTime'", Button.class);
    }

    @Override
    public void unbind() {
        CardSessionsViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling holder before the fields makes a second unbind throw, not clear twice.
        this.holder = null;

        // After unbind, any call to bind or applyTheme on the holder would hit null fields.
        holder.textPrice = null;
        holder.textHallName = null;
        holder.buttonTime = null;
    }
}
