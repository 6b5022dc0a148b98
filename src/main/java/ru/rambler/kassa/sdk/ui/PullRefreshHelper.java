/*
 * Thin wrapper that finds the refresh layout once and forwards the listener and spinner calls to
 * it.
 */
package ru.rambler.kassa.sdk.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.rambler.kassa.sdk.R;

/**
 * Pull-to-refresh of a list screen: the SwipeRefreshLayout (swipe_refresh_layout) in the given
 * view.
 */
public class PullRefreshHelper {

    private final SwipeRefreshLayout layout;

    public PullRefreshHelper(View rootView) {
        // Looked up once; a root without this id leaves layout null, and both setters then throw
        // NullPointerException.
        layout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        layout.setRefreshing(refreshing);
    }
}
