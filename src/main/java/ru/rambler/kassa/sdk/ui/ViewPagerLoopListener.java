/*
 * Makes a ViewPager wrap around: when scrolling goes idle on the first page it jumps to the last,
 * and on the last it jumps to the first, without animation. With five pages, idle at index 0 after
 * a drag jumps to index 4. The listener remembers the selected page and the previous scroll state
 * and skips the wrap when idle follows settling, so a swipe that lands on an edge page stays
 * there.
 */
package ru.rambler.kassa.sdk.ui;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerLoopListener implements ViewPager.OnPageChangeListener {

    private int selectedPosition;
    private ViewPager viewPager;
    private int scrollState;

    public ViewPagerLoopListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        handleScrollState(state);
        // Stored after handling, so isSettling inside handleScrollState sees the state before this
        // one.
        this.scrollState = state;
    }

    private void handleScrollState(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            loopIfNeeded();
        }
    }

    private void loopIfNeeded() {
        if (!isSettling()) {
            wrapToOppositeEdge();
        }
    }

    private boolean isSettling() {
        return scrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    private void wrapToOppositeEdge() {
        int lastIndex = viewPager.getAdapter().getCount() - 1;
        if (selectedPosition == 0) {
            viewPager.setCurrentItem(lastIndex, false);
        } else if (selectedPosition == lastIndex) {
            viewPager.setCurrentItem(0, false);
        }
    }

}
