/*
 * Shows a list of rows in a RecyclerView, where each row is an IntWrapper whose value picks its
 * view type. setItems replaces the rows and redraws the list. getItemViewType reads each row's
 * value, and createPlaceViewHolder turns it into a header, plain place or pictured place holder.
 * bindItem then hands the row object to that holder's bind method. The click listener is passed
 * into both kinds of place holder.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.HeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.PlaceClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.PlacePictureViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.PlaceViewHolder;

public class PlacesAdapter extends RecyclerView.Adapter {
    private final PlaceClickListener clickListener;
    /**
     * The adapter's own row list. setItems copies the given rows into it, so later changes to the
     * caller's list do not show until setItems is called again.
     */
    private final List<IntWrapper> items = new ArrayList<>();

    public PlacesAdapter(PlaceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<IntWrapper> items) {
        this.items.clear();
        this.items.addAll(items);
        // Every row is redrawn, because no per-row change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlaceViewHolder returns only BaseViewHolder subtypes.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The row's wrapped int is its view type. It must be 1, 2 or 3, or createPlaceViewHolder
        // throws.
        return items.get(position).getValue();
    }

    public void bindItem(BaseViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    public BaseViewHolder createPlaceViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 1 - header, 2 - place, 3 - place with picture
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_search_header, parent, false));
            case 2:
                return new PlaceViewHolder(inflater.inflate(R.layout.item_place, parent, false), clickListener);
            case 3:
                return new PlacePictureViewHolder(inflater.inflate(R.layout.item_place_picture, parent, false), clickListener);
            default:
                // An unknown view type fails at once with this exception rather than producing a
                // holder.
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }
}
