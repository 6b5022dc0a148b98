/*
 * Base fragment for the combo screens. Subclasses supply a layout id, which is inflated without
 * attaching to the container. They also get a shared RxJava subscription set, cleared in
 * onDestroy, and a cached view lookup, emptied in onDestroyView.
 */
package ru.rambler.buyticket.presentation.screens.goods.allgoods.snack;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import moxy.MvpAppCompatFragment;

public abstract class BaseComboFragment extends MvpAppCompatFragment {
    /**
     * Maps view ids to found views; onView creates it on first use, and clearViewCache empties it
     * without discarding it.
     */
    private HashMap viewCache;
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public abstract int getLayoutId();

    protected final rx.subscriptions.CompositeSubscription getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes the held subscriptions but leaves the set usable, unlike unsubscribe.
        this.subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so they are dropped here and later
        // lookups search the new root.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Returns the view with the given id, caching lookups until the view is destroyed.
    public View onView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id stores null, so the next call searches again instead of reusing the
            // miss.
            this.viewCache.put(id, view);
        }
        return view;
    }

    protected static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only horizontal offsets are set, so neighbours end up twice the spacing apart: 8 px
            // on each side gives 16 px between items.
            outRect.left = this.spacing;
            outRect.right = this.spacing;
        }
    }
}
