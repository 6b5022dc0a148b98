package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Card layout manager that shows one card in the foreground with the following cards stacked behind it.
 */

public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Children keyed by adapter position for one fill pass; every view reused from here must be
     * removed from it, since whatever is left is handed back to the recycler.
     */
    private SparseArray<View> cachedViews = new SparseArray<>();

    private OnItemForegroundListener itemForegroundListener;

    public interface OnItemForegroundListener {
        /**
         * Called when the item is in the foreground
         *
         * @param position index of item
         * @param offset   offset of the item as a fraction of its width
         * @param left     left position of the following item
         */
        void onItemForeground(int position, float offset, int left);
    }

    public void setItemForegroundListener(OnItemForegroundListener listener) {
        itemForegroundListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        View anchorView = getLastChild();
        detachAndScrapAttachedViews(recycler);
        cachedViews.clear();
        layoutCenterView(anchorView, recycler);
    }

    /**
     * The anchor is taken from the last child, where the foreground card is kept; it is read
     * before the children are cached and detached.
     */
    private void fillLayout(RecyclerView.Recycler recycler) {
        View anchorView = getLastChild();
        int childCount = getChildCount();

        // store cached view
        cachedViews.clear();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int pos = getPosition(child);
            cachedViews.put(pos, child);
        }
        // detach cached view
        for (int i = 0; i < cachedViews.size(); i++) {
            detachView(cachedViews.valueAt(i));
        }

        // Views reused during layout are removed from cachedViews, so the loop below recycles only
        // leftovers.
        layoutCenterView(anchorView, recycler);

        // recycle the cached views that were not reused
        for (int i = 0; i < cachedViews.size(); i++) {
            recycler.recycleView(cachedViews.valueAt(i));
        }
    }

    /**
     * Returns (getDecoratedLeft(view) minus left padding) / getDecoratedMeasuredWidth(view): 0 at
     * rest, negative once dragged left. E.g. -150 with a width of 300 gives -0.5.
     */
    public float getCenterOffsetRatio(View view) {
        return ((float) getDecoratedLeft(view) - getPaddingLeft()) / getDecoratedMeasuredWidth(view);
    }

    private void layoutCenterView(View anchorView, RecyclerView.Recycler recycler) {
        // When getItemCount() is 0, nothing is laid out.
        if (getItemCount() == 0) {
            return;
        }

        int anchorPos;
        float moveFactor;
        if (anchorView != null) {
            anchorPos = getPosition(anchorView);
            moveFactor = getCenterOffsetRatio(anchorView);
            // A positive ratio makes the previous item the anchor, with the ratio moved down by 1:
            // 0.3 becomes -0.7 at anchorPos - 1.
            if (moveFactor > 0) {  // scroll to left
                anchorPos -= 1;
                moveFactor -= 1;
            }

            // show next item
            if (moveFactor <= -1) {
                anchorPos += 1;
                moveFactor += 1;
            }

            // A list that shrank since the last pass leaves the anchor past its end.
            if (anchorPos >= getItemCount()) {
                anchorPos = getItemCount() - 1;
                moveFactor = 0;
            }
        } else {
            // Without any child, layout starts at item 0 with no offset.
            anchorPos = 0;
            moveFactor = 0;
        }

        logDebug("anchorPos: " + anchorPos + " moveFactor: " + moveFactor);

        View foregroundView = cachedViews.get(anchorPos);
        // add view
        boolean hasCachedView = foregroundView != null;
        if (hasCachedView) {
            cachedViews.remove(anchorPos);
            attachView(foregroundView);
        } else {
            foregroundView = recycler.getViewForPosition(anchorPos);
            addView(foregroundView);
            measureChildWithMargins(foregroundView, 0, 0);
        }

        // Reset because a cached view may have been a scaled follower in the last pass.
        foregroundView.setScaleX(1);
        foregroundView.setScaleY(1);

        int decorHeight = getDecoratedMeasuredHeight(foregroundView);
        int decorWidth = getDecoratedMeasuredWidth(foregroundView);

        // calculate the starting position
        int xPos = (int)((moveFactor * decorWidth)) + getPaddingLeft();
        int yPos = getPaddingTop();

        // draw the view
        if (hasCachedView) {
            foregroundView.setLeft(xPos);
            foregroundView.setRight(xPos + decorWidth);
        } else {
            layoutDecorated(foregroundView, xPos, yPos, xPos + decorWidth, yPos + decorHeight);
        }

        int nextPos = anchorPos + 1;
        int itemCount = getItemCount();
        int leftOffset = getPaddingLeft();
        float scaleFactor = 1.0f;
        // 1 at rest, falling to 0 as the foreground slides a full width; followers move toward the
        // slot ahead by this ratio.
        float draggingRatio = moveFactor + 1.0f;
        // indicator for keep drawing to the right
        boolean keepDrawingRight = true;

        final int usableWidth = getUsableWidth();
        // itemForegroundListener must be set before layout. The reported left is the value the
        // loop computes for the first follower.
        itemForegroundListener.onItemForeground(anchorPos, moveFactor,
                (int) (leftOffset + ((int) (leftOffset + 0.2f * decorHeight) - leftOffset) * draggingRatio));

        // Followers stack to the right, each 0.8 the scale of the one before; drawing stops after
        // the first whose right edge exceeds usableWidth + decorWidth.
        while (keepDrawingRight && nextPos < itemCount) {
            View nextView = cachedViews.get(nextPos);

            // add view
            boolean fromCache = nextView != null;
            if (fromCache) {
                cachedViews.remove(nextPos);
                // Followers are inserted at index 0, so the foreground stays the last child that
                // getLastChild reads as anchor.
                attachView(nextView, 0);
            } else {
                nextView = recycler.getViewForPosition(nextPos);
                addView(nextView, 0);
                measureChildWithMargins(nextView, 0, 0);
            }

            // scale for next item
            float nextScale = scaleFactor * 0.8f;
            // At rest the first follower is 0.8 and the second 0.64; halfway (ratio 0.5) the first
            // is 0.9.
            float targetScale = scaleFactor + (nextScale - scaleFactor) * draggingRatio;
            nextView.setScaleX(targetScale);
            nextView.setScaleY(targetScale);

            // calculate left position
            int nextLeftOffset = (int) (leftOffset + 0.2f * decorHeight);
            xPos = (int) (leftOffset + (nextLeftOffset - leftOffset) * draggingRatio);
            if (fromCache) {
                nextView.setLeft(xPos);
                nextView.setRight(xPos + decorWidth);
            } else {
                layoutDecorated(nextView, xPos, yPos, xPos + decorWidth,
                        yPos + decorHeight);
            }

            keepDrawingRight = getDecoratedRight(nextView) <= (usableWidth + decorWidth);
            nextPos++;
            logDebug("leftOffset = " + nextLeftOffset);
            leftOffset = nextLeftOffset;
            scaleFactor = nextScale;
        }
    }

    /**
     * @return Last child view
     */
    private View getLastChild() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Limit the movement of the drag so that it is not possible to drag before the first item
     * and past the end of the list.
     *
     * @param dx horizontal distance to scroll in pixels
     * @return The allowed distance of the movement
     */
    private int computeScrollDelta(int dx) {
        int childCount = getChildCount();
        int itemCount = getItemCount();
        if (childCount == 0) {
            return 0;
        }
        int delta = dx;
        View anchorView = getLastChild();
        // At item 0 a drag right is capped at the anchor's offset: offset -120 with dx -300 gives
        // -120.
        if (dx < 0) {
            // allow to drag right max at the first item
            if (getPosition(anchorView) <= 0) {
                int offset = getDecoratedLeft(anchorView) - getPaddingLeft();
                delta = Math.max(offset, dx);
            }
        } else if (dx > 0) {  // draging to left
            // limit the drag near the end of the list
            if (getPosition(anchorView) >= itemCount - 2) {
                // the anchor is the second to last item
                if (getPosition(anchorView) == itemCount - 2) {
                    int offset = getDecoratedLeft(anchorView) - getPaddingLeft();
                    int scrollOffset = getDecoratedMeasuredWidth(anchorView) + offset;
                    delta = Math.min(scrollOffset, dx);
                } else { // no moving
                    delta = 0;
                }
            }
        }
        return delta;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }

        int delta = computeScrollDelta(dx);
        logDebug("delta = " + delta + " dx = " + dx);
        View anchorView = getLastChild();
        // Only the anchor is shifted; fillLayout rebuilds every follower from its new place.
        anchorView.offsetLeftAndRight(-delta);
        fillLayout(recycler);
        return delta;
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return calculateDistanceToCenter(view, recyclerView);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 150 / densityDpi, e.g. 0.3125 at 480 dpi.
                return 150.0F / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private int calculateDistanceToCenter(View view, RecyclerView recyclerView) {

        if (!canScrollHorizontally())
            return 0;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int decoratedTop = getDecoratedLeft(view) - layoutParams.leftMargin;
        final int decoratedBottom = getDecoratedRight(view) + layoutParams.rightMargin;
        final int start = getPaddingLeft();
        final View lastChild = getLastChild();
        final float lastItemWidth = lastChild.getWidth();
        final float end = lastChild.getX() + lastItemWidth;

        int delta;
        boolean isAtEndEdge = lastItemWidth - decoratedBottom < 0;

        // A view left of the padding gives the positive distance back to it: padding 16, left minus
        // margin -84 gives 100.
        if (start - decoratedTop > 0) {
            delta = start - decoratedTop;
        } else if (isAtEndEdge) {
            final int lastChildPos = recyclerView.getChildAdapterPosition(lastChild);
            final int currentPos = recyclerView.getChildAdapterPosition(view);
            // Counts items between lastChild and view beyond the adjacent one, never below 0:
            // positions 3 and 6 give two widths.
            final float offset = -end - lastItemWidth * (currentPos - lastChildPos - 1 < 0 ? 0 : (currentPos - lastChildPos - 1));
            delta = (int) offset;
        } else
            delta = 0;

        return delta;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // No direction can be given when there are no children.
        if (getChildCount() == 0) {
            return null;
        }

        final int firstChildAdapterPos = getPosition(getChildAt(0));
        // Only -1 or 1 relative to the position of getChildAt(0); y is always 0.
        final int direction = targetPosition < firstChildAdapterPos ? -1 : 1;
        return new PointF(direction, 0);
    }

    private void logDebug(String message) {
        Log.d("DeckLayoutManager", message);
    }
}
