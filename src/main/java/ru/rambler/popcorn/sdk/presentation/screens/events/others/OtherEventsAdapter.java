/*
 * Backs a RecyclerView of events. setItems copies the given events into an internal list and
 * redraws every row. Each row view is inflated with the shared click listener and then bound to
 * the event at its position.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventClickListener;

/**
 * Адаптер для списка событий
 */
public class OtherEventsAdapter extends RecyclerView.Adapter<EventItemViewHolder> {
    private final List<Event2> items = new ArrayList<>();
    private final EventClickListener clickListener;

    public OtherEventsAdapter(final EventClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public EventItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new EventItemViewHolder(inflater.inflate(R.layout.item_movie, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(final EventItemViewHolder holder, final int position) {
        holder.bindEvent(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Заменяет список событий, отображаемый данным адаптером.
     *
     * @param events Новый список событий
     */
    public void setItems(final List<Event2> events) {
        items.clear();
        // Copies the elements, so later changes to the caller's list do not reach the adapter
        // until setItems is called again.
        items.addAll(events);
        // Redraws every row, because no finer change information is computed.
        notifyDataSetChanged();
    }
}
