// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served by any registry:
// a horizontal list that snaps one item to its centre, keeps that item as the current one and tells
// the listeners of the scroll and of each new current item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem = NO_POSITION;
    private int reportedItem = NO_POSITION;
    private boolean centerPending;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always horizontal: the library reads the orientation from the layout's dsv_orientation
        // attribute, which this stub ignores.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
                notifyScroll();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View snapView = newState == SCROLL_STATE_IDLE ? snapHelper.findSnapView(layoutManager) : null;
                if (snapView != null) {
                    currentItem = getChildAdapterPosition(snapView);
                    reportCurrentItem();
                }
            }
        });
    }

    /**
     * As the library does, the current item is reported again at the layout after the adapter's
     * data change, even when it stays the same.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    reportedItem = NO_POSITION;
                }
            });
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        transformItems();
    }

    public void addScrollListener(ScrollListener<?> listener) {
        scrollListeners.add(listener);
    }

    public void removeScrollListener(ScrollListener<?> listener) {
        scrollListeners.remove(listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    public void removeItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.remove(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        centerPending = true;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (getChildCount() == 0) {
            scrollToPosition(position);
            return;
        }
        currentItem = position;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count == 0) {
            currentItem = NO_POSITION;
            reportedItem = NO_POSITION;
            return;
        }
        // Side padding of half the free width lets the first and the last item reach the centre.
        int padding = getChildCount() == 0 ? 0 : Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (padding != getPaddingLeft()) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        if (currentItem == NO_POSITION || currentItem >= count) {
            currentItem = currentItem == NO_POSITION ? 0 : count - 1;
            centerPending = true;
        }
        transformItems();
        if (centerPending || currentItem != reportedItem) {
            post(this::centerCurrentItem);
        }
    }

    private void centerCurrentItem() {
        View view = currentItem == NO_POSITION ? null : layoutManager.findViewByPosition(currentItem);
        if (view == null) {
            return;
        }
        centerPending = false;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            scrollBy(distance[0], distance[1]);
        }
        reportCurrentItem();
    }

    @SuppressWarnings("unchecked")
    private void reportCurrentItem() {
        ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
        if (holder != null && currentItem != reportedItem) {
            reportedItem = currentItem;
            for (OnItemChangedListener listener : new ArrayList<>(onItemChangedListeners)) {
                listener.onCurrentItemChanged(holder, currentItem);
            }
        }
    }

    /** Position of a child: its distance from the centre in item widths, within -1..1. */
    private float positionOf(View child) {
        float center = (child.getLeft() + child.getRight()) / 2f;
        float offset = (center - getWidth() / 2f) / Math.max(1, child.getWidth());
        return Math.max(-1, Math.min(1, offset));
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            itemTransformer.transformItem(getChildAt(i), positionOf(getChildAt(i)));
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyScroll() {
        View view = currentItem == NO_POSITION ? null : layoutManager.findViewByPosition(currentItem);
        if (view == null) {
            return;
        }
        float position = positionOf(view);
        int newPosition = position > 0 ? currentItem - 1 : currentItem + 1;
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (newPosition < 0 || newPosition >= count) {
            newPosition = NO_POSITION;
        }
        ViewHolder currentHolder = getChildViewHolder(view);
        ViewHolder newHolder = newPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(newPosition);
        for (ScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScroll(position, currentItem, newPosition, currentHolder, newHolder);
        }
    }
}
