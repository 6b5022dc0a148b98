/*
 * Backs a RecyclerView with its own copy of featured items. setItems replaces that copy and
 * rebinds every row. Each row inflates the same layout into a FeaturedEvents holder, and all
 * holders share one listener. findPosition maps an event back to its row index.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.events.FeaturedEvents;

public final class CurrentFeaturedAdapter extends RecyclerView.Adapter<FeaturedEvents> {

    private final Context context;
    private final FeaturedEvents.FeaturedEventListener listener;
    /**
     * Owned by the adapter: callers' lists are copied in with addAll, so later changes to those
     * lists do not reach the rows.
     */
    private final ArrayList<FeaturedItem> items = new ArrayList<>();

    public CurrentFeaturedAdapter(Context context, FeaturedEvents.FeaturedEventListener featuredListener) {
        this.context = context;
        this.listener = featuredListener;
    }

    /**
     * A null list counts as empty and leaves zero rows; the full data-set change then rebinds
     * every visible row.
     */
    public final void setItems(List<? extends FeaturedItem> offers) {
        items.clear();
        if (offers != null) {
            items.addAll(offers);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans rows in order, compares each item's event with the given one through a null-safe
     * equals, and stops at the first match. With events A, B, C, asking for B gives (true, 1) and
     * asking for D gives (false, -1).
     */
    public final Pair<Boolean, Integer> findPosition(Event2 event) {
        Integer pos = null;
        Iterable<Integer> rng = CollectionsKt.getIndices(items);
        Iterator<Integer> iterator = rng.iterator();
        while (iterator.hasNext()) {
            int it = iterator.next();
            if (Intrinsics.areEqual(items.get(it).getEvent(), event)) {
                pos = it;
                break;
            }
        }
        boolean isContained = pos != null ? (pos > -1) : false;
        int position;
        if (pos == null) {
            position = -1;
        } else {
            position = pos;
        }
        return new Pair(isContained, position);
    }

    @Override
    public FeaturedEvents onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_featured_experimental, parent, false);
        return new FeaturedEvents(view, listener);
    }

    @Override
    public void onBindViewHolder(FeaturedEvents holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }
}
