/*
 * Snaps the carousel to a whole card once scrolling stops. An OnScrollListener watches for the
 * idle state and flips the single snapPending flag on each idle event. On every second event it
 * smooth-scrolls to the card under the top-left point, or to the next card when that one has moved
 * at least half its width to the left.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselScrollSnapper {
    private boolean snapPending;

    public void attachToRecyclerView(RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is the idle scroll state
                if (newState == 0) {
                    toggleSnap(recyclerView);
                }
            }
        });
    }

    // Snaps only on every other idle state
    private void toggleSnap(RecyclerView rv) {
        snapPending = !snapPending;
        if (snapPending) {
            snapToCenter(rv);
        }
    }

    private void snapToCenter(RecyclerView rv) {
        // findChildViewUnder checks the topmost child first. CarouselLayoutManager adds the
        // foreground card last, so that card wins where cards overlap.
        final View centerFeatured = rv.findChildViewUnder(0f, 0f);

        int pos = rv.getChildAdapterPosition(centerFeatured);

        CarouselLayoutManager clm = (CarouselLayoutManager) rv.getLayoutManager();
        // Example: a ratio of -0.6 (the card dragged 60% of its width left) moves on to the next
        // card, while -0.3 stays on this one. A lone child never advances.
        if (clm.getCenterOffsetRatio(centerFeatured) <= -0.5
                && rv.getChildCount() > 1) {
            ++pos;
        }

        rv.smoothScrollToPosition(pos);
    }
}
