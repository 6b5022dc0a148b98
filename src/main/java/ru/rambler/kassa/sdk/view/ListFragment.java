/*
 * Base fragment for RecyclerView lists. onCreateView inflates the layout and wires a vertical
 * LinearLayoutManager and the adapter from createAdapter, and the ListDataView methods then drive
 * that adapter and the view state helpers. setData and showError act only while the fragment is
 * added, and hasData reports whether the adapter holds any items. Pull-to-refresh stays off unless
 * setRefreshEnabled turns it on.
 */
package ru.rambler.kassa.sdk.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.adapter.ItemAdapter;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.ui.ViewStateUtils;

public abstract class ListFragment<T, VH extends RecyclerView.ViewHolder> extends Fragment implements ListDataView<List<T>> {

    /**
     * Created in onCreateView, so getAdapter returns null before the view exists.
     */
    private ItemAdapter<VH, T> adapter;

    private RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public View rootView;

    private boolean refreshEnabled;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Not assigned here; setData passes it, together with menu_refresh, to
     * UiUtils.clearActionView.
     */
    public Menu menu;

    @Override
    public void showError(Throwable error) {
        if (isAdded()) {
            // The adapter is emptied before the error state is shown, so old items do not stay in
            // the list behind the error.
            getAdapter().setItems((List) null);
            ViewStateUtils.showErrorIn(rootView, error, getEmptyViewId());
        }
    }

    @Override
    public void setData(List<T> data) {
        if (isAdded()) {
            // Null and an empty list both count as empty; for example, an empty list passes false
            // to setDataVisible, while a list of three items passes true.
            boolean emptyData = data == null || data.isEmpty();
            ViewStateUtils.setDataVisible(rootView, getEmptyViewId(), !emptyData);
            getAdapter().setItems(data);
            UiUtils.clearActionView(menu, R.id.menu_refresh);
        }
    }

    @Override
    public void showLoading() {
        ViewStateUtils.setLoading(false, rootView, getEmptyViewId());
    }

    @Override
    public boolean hasData() {
        // False until onCreateView has created the adapter, and false for an adapter with zero
        // items.
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options menu support comes from the overridable wantsOptionsMenu, false by default.
        setHasOptionsMenu(wantsOptionsMenu());
    }

    public ItemAdapter<VH, T> getAdapter() {
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // Applies any refresh flag that was set before the view existed.
        swipeRefreshLayout.setEnabled(refreshEnabled);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    public abstract ItemAdapter<VH, T> createAdapter();

    public int getLayoutId() {
        return R.layout.layout_base_list_recycle;
    }

    public int getEmptyViewId() {
        return R.id.not_existing_view;
    }


    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        // Before onCreateView the layout is null, so the flag is only stored here and applied when
        // the layout is inflated.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(refreshEnabled);
        }
    }

    public boolean wantsOptionsMenu() {
        return false;
    }
}
