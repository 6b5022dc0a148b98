package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.android.extensions.LayoutContainer;

/**
 * Base for the snack bar lists: holds the items, the click subscriptions of the rows and a holder
 * that caches its view lookups.
 */
public abstract class BaseSummaryAdapter<T> extends RecyclerView.Adapter<BaseSummaryAdapter<T>.SnackViewHolder> {
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private List<T> items;

    public BaseSummaryAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public final List<T> getItems() {
        return items;
    }

    /**
     * Replaces the list; the click subscriptions of the old rows are dropped with it.
     */
    public void setItems(List<T> items) {
        this.items = items;
        subscriptions.clear();
        notifyDataSetChanged();
    }

    public final rx.subscriptions.CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SnackViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;
        private HashMap<Integer, View> viewCache;

        public SnackViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        @Override
        public View getContainerView() {
            return containerView;
        }

        /**
         * Fills the row of the given position; rows bound by their adapter leave it empty.
         */
        public void bind(int position) {
        }

        public View findCachedViewById(int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                view = containerView.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }
}
