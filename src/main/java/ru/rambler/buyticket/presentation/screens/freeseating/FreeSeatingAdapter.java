/*
 * Lists seat categories for free seating; each row shows the name with availability, the price,
 * and a counter of tickets chosen. The selection map is shared with the caller and changed in
 * place by the counter listeners. After each change the list is rebound and the SelectionListener
 * receives that same map. An increment is refused when the summed counts equal the place limit,
 * reported via onLimitReached, or when the category has no seats left. setListener must be called
 * before any counter is tapped, since both counter paths call the listener directly.
 */
package ru.rambler.buyticket.presentation.screens.freeseating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.presentation.widget.CounterView;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.format.PriceFormatter;

public class FreeSeatingAdapter extends RecyclerView.Adapter<FreeSeatingAdapter.FreeSeatingViewHolder> {

    private Context context;
    private List<SeatCategory> tickets;
    /**
     * Category to chosen count; categories dropping to zero are removed rather than stored, so the
     * values sum to the total selected.
     */
    private Map<SeatCategory, Integer> selectedCounts = new HashMap<>();

    /**
     * Default limit of 6 places, kept when the constructor receives zero or a negative limit.
     */
    private int maxPlaces = 6;
    private SelectionListener listener;

    public FreeSeatingAdapter(Context context, List<SeatCategory> tickets, int maxPlaces,
                                Map<SeatCategory, Integer> selectedCounts) {
        if (maxPlaces > 0) {
            this.maxPlaces = maxPlaces;
        }

        this.context = context;
        this.tickets = tickets;
        // The caller's map is kept as the same object, so whoever passed it sees every change the
        // counters make.
        this.selectedCounts = selectedCounts;
    }

    @Override
    public FreeSeatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View transitTileView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.free_seating_item, parent, false);
        return new FreeSeatingViewHolder(transitTileView);
    }

    @Override
    public void onBindViewHolder(FreeSeatingViewHolder holder, int position) {
        holder.bind(tickets.get(position));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(Map<SeatCategory, Integer> selected);
        void onLimitReached(int maxPlacesCount);
    }

    /**
     * Sums counts over all categories before the new ticket is added; e.g. {A:2, B:4} with
     * maxPlaces 6 sums to 6, fires onLimitReached and returns true, blocking the increment.
     */
    private boolean notifyIfLimitReached() {
        int selectedCount = 0;

        for (SeatCategory ticket : selectedCounts.keySet()) {
            selectedCount += selectedCounts.get(ticket);
        }

        if (selectedCount == maxPlaces) {
            listener.onLimitReached(maxPlaces);
            return true;
        }

        return false;
    }

    public class FreeSeatingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.level_name)
        TextView levelName;
        @BindView(R.id.counter_view)
        CounterView counterView;
        @BindView(R.id.price)
        TextView price;

        public FreeSeatingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(SeatCategory ticketType) {
            String template = context.getString(R.string.free_seating_title);
            // The template receives the category name and its available count, both as strings.
            String name = String.format(template, ticketType.getName(), String.valueOf(ticketType.getAvailableCount()));
            levelName.setText(name);

            String priceText = context.getString(R.string.format_currency_price,
                    PriceFormatter.format(ticketType.getPrice()));

            price.setText(priceText);

            // Each bind installs a fresh listener for this row's category, because holders are
            // reused for other positions.
            counterView.setCounterValue(TicketUtils.getCount(selectedCounts, ticketType));
            counterView.setOnCounterListener(new SeatCounterListener(ticketType));
        }
    }

    class SeatCounterListener implements CounterView.CounterListener {

        private SeatCategory category;

        SeatCounterListener(SeatCategory category) {
            this.category = category;
        }

        @Override
        public void onIncrement(CounterView counterView) {
            int count = TicketUtils.getCount(selectedCounts, category) + 1;
            int maxAvailable = category.getAvailableCount();

            // The total limit is checked before the per-category availability, so hitting it
            // always reports to the listener even if this category is also full.
            if (notifyIfLimitReached()) {
                return;
            }

            // Per-category cap: with 3 available and 3 already chosen, count becomes 4 and the tap
            // is ignored without any notification.
            if (count <= maxAvailable) {
                selectedCounts.put(category, count);
                listener.onSelectionChanged(selectedCounts);

                // Rebinding all rows refreshes every counter from the map.
                notifyDataSetChanged();
            }
        }

        @Override
        public void onDecrement(CounterView counterView) {
            int count = TicketUtils.getCount(selectedCounts, category) - 1;

            // Only positive counts are stored; decrementing from zero also lands in the remove
            // branch and leaves the map unchanged.
            if (count > 0) {
                selectedCounts.put(category, count);
            } else {
                selectedCounts.remove(category);
            }

            notifyDataSetChanged();
            listener.onSelectionChanged(selectedCounts);
        }
    }
}
