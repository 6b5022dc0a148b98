/*
 * Supplies a horizontal collage list whose rows are fixed placeholders. Each row inflates the
 * collage item layout into a CollageItemHolder, and onBindViewHolder passes the entry at the same
 * position to that holder's bind method.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.collage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import ru.rambler.popcorn.sdk.R;

public class CollageFeaturedAdapter extends RecyclerView.Adapter<CollageItemHolder> {

    /**
     * Three plain Objects, so getItemCount always returns 3 and every row is bound with an empty
     * placeholder.
     */
    private List<Object> items = Arrays.asList(new Object[]{new Object(), new Object(), new Object()});

    @Override
    public CollageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_item_collage, parent, false);
        return new CollageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(CollageItemHolder holder, int index) {
        holder.bind(items.get(index));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
