/*
 * Lists tickets in the shopping cart, binding each Ticket2 to a row of five text views: address,
 * title, description and phone fill the room, line, seat and category fields, and the price field
 * shows the value of getLatitude formatted by PriceFormatter inside the ruble-sign price string.
 * The list is held by reference and the adapter offers no way to change it after construction.
 */
package ru.rambler.buyticket.presentation.screens.goods.shoppingcart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlinx.android.extensions.LayoutContainer;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.kassa.format.PriceFormatter;

public final class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
    private List<? extends Ticket2> items;

    /**
     * Leaves items unset; getItemCount and onBindViewHolder dereference items, so only the list
     * constructor yields a usable adapter.
     */
    public TicketAdapter() {}

    public TicketAdapter(List<? extends Ticket2> items) {
        this();

        this.items = items;

        notifyDataSetChanged();
    }

    @Override public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_shopping_ticket_item, parent, false);

        return new TicketViewHolder(view);
    }

    @Override public void onBindViewHolder(TicketViewHolder holder, int position) {
        List<? extends Ticket2> items = this.items;

        Ticket2 ticket = items.get(position);

        TextView tvCinemaRoom = (TextView) holder.findCachedView(R.id.tvCinemaRoom);
        tvCinemaRoom.setText(ticket.getAddress());

        TextView tvPlaceLine = (TextView) holder.findCachedView(R.id.tvPlaceLine);
        tvPlaceLine.setText(ticket.getTitle());

        TextView tvPlaceNumber = (TextView) holder.findCachedView(R.id.tvPlaceNumber);
        tvPlaceNumber.setText(ticket.getDescription());

        TextView tvTicketCategory = (TextView) holder.findCachedView(R.id.tvTicketCategory);
        tvTicketCategory.setText(ticket.getPhone());

        TextView tvTicketPrice = (TextView) holder.findCachedView(R.id.tvTicketPrice);

        View itemView = holder.itemView;

        // getString substitutes the formatted amount into the price_with_ruble_sign resource, so
        // the result already holds the number before the String.format step below.
        String string = itemView.getContext()
            .getString(R.string.price_with_ruble_sign,
                PriceFormatter.format(ticket.getLatitude()));

        Object[] args = new Object[0];
        String formatted = String.format(string, Arrays.copyOf(args, args.length));

        tvTicketPrice.setText(formatted);
    }

    @Override public int getItemCount() {
        List<? extends Ticket2> items = this.items;

        return items.size();
    }

    /**
     * Same id-keyed view cache as the shopping-cart goods holder, with no click state.
     */
    public static final class TicketViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;
        private HashMap viewCache;

        public TicketViewHolder(View containerView) {
            super(containerView);

            this.containerView = containerView;
        }

        @Override public View getContainerView() {
            return containerView;
        }

        /**
         * A view not found by id is stored as null and searched again on each call; a null
         * container view returns null without touching the cache.
         */
        public View findCachedView(int index) {
            if (viewCache == null) viewCache = new HashMap();

            View cachedView = (View) viewCache.get(index);
            if (cachedView == null) {
                View view = getContainerView();
                if (view == null) return null;

                cachedView = view.findViewById(index);
                viewCache.put(index, cachedView);
            }

            return cachedView;
        }
    }
}
