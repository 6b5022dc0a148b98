/*
 * Fills and clears the RecyclerView field of ScheduleSessionsViewHolder, looking it up by id in
 * the inflated row.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.sessions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class ScheduleSessionsViewHolder_ViewBinding implements Unbinder {
    private ScheduleSessionsViewHolder holder;

    public ScheduleSessionsViewHolder_ViewBinding(ScheduleSessionsViewHolder holder, View view) {
        this.holder = holder;

        // Throws if the layout has no view with this id or it is not a RecyclerView. The holder's
        // constructor uses this field right after binding.
        holder.recyclerSessions = Utils.findRequiredViewAsType(view, R.id.recycler_sessions, "field 'recyclerSessions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScheduleSessionsViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing holder first makes any later unbind hit the exception above.
        this.holder = null;

        holder.recyclerSessions = null;
    }
}
