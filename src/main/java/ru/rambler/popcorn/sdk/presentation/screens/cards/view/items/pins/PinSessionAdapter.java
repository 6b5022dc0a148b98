/*
 * Feeds a RecyclerView from a fixed list of pin items. Each item's getViewType selects the holder
 * built in onCreateViewHolder. The same item is then handed to that holder's bind, which casts it
 * to its own item type.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.rambler.buyticket.data.exceptions.UnexpectedValueException;
import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.pins.holder.PinViewHolder;

public class PinSessionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The list is kept as passed, so any change made to it outside must be followed by a notify
     * call on the adapter.
     */
    private final List<PinViewHolder> items;

    public PinSessionAdapter(LayoutInflater inflater, List<PinViewHolder> items) {
        this.inflater = inflater;
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            // View type 1 gets a session-time pin and type 2 gets a more-pins label. getViewType
            // of each item must return one of these two values.
            case 1:
                return new SessionPinViewHolder(inflater.inflate(R.layout.item_pin_session, viewGroup, false));
            case 2:
                return new MorePinViewHolder(inflater.inflate(R.layout.item_pin_more, viewGroup, false));
            default:
                // Any other view type fails here, when the holder is created.
                throw new UnexpectedValueException("PinSessionAdapter: incorrect view type");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder created for this position's view type casts the item, so an item's type and
        // view type must agree.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
