/*
 * Turns AppBarLayout offset callbacks into three states and reports only changes of state through
 * onStateChanged. An offset of 0 is EXPANDED, a scroll of at least the full range is COLLAPSED,
 * and anything between is IDLE. With a range of 300, offsets 0, -150 and -300 give EXPANDED, IDLE
 * and COLLAPSED.
 */
package ru.rambler.popcorn.sdk.presentation.web;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starting at IDLE means a first offset in mid-range reports nothing.
     */
    private ScrollState state = ScrollState.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != ScrollState.EXPANDED) {
                // onStateChanged runs before state is updated, so getState inside the callback
                // still returns the previous state.
                onStateChanged(ScrollState.EXPANDED);
            }
            state = ScrollState.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != ScrollState.COLLAPSED) {
                onStateChanged(ScrollState.COLLAPSED);
            }
            state = ScrollState.COLLAPSED;
        } else {
            if (state != ScrollState.IDLE) {
                onStateChanged(ScrollState.IDLE);
            }
            state = ScrollState.IDLE;
        }
    }

    public ScrollState getState() {
        return state;
    }

    public enum ScrollState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(ScrollState state);
}
