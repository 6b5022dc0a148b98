/*
 * Fills and clears the single TextView field of ScheduleHeaderViewHolder, looking it up by id in
 * the inflated row.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class ScheduleHeaderViewHolder_ViewBinding implements Unbinder {
    private ScheduleHeaderViewHolder holder;

    public ScheduleHeaderViewHolder_ViewBinding(ScheduleHeaderViewHolder holder, View view) {
        this.holder = holder;

        // Throws if the row layout has no view with this id or it is not a TextView.
        holder.textViewFormat = Utils.findRequiredViewAsType(view, R.id.session_format, "field 'textViewFormat'", TextView.class);
    }

    @Override
    public void unbind() {
        ScheduleHeaderViewHolder holder = this.holder;
        // A second unbind throws, because the first one nulled holder.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;

        holder.textViewFormat = null;
    }
}
