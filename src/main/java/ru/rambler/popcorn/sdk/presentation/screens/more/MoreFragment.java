/*
 * Shows a list of screens the user can open, each in its own MoreActivity. onCreate injects
 * themeManager and creates the adapter. onViewCreated binds the views, has the host activity
 * install the app bar, attaches the adapter with a vertical layout, and registers for theme
 * changes. The presenter fills the list through showItems, and applyTheme recolors the toolbar.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.more.model.MoreItemModel;
import ru.rambler.popcorn.sdk.presentation.screens.more.holder.MoreViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost;

public class MoreFragment extends MvpFragment implements AppComponent.CardScheduleListener, MoreView {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.content)
    RecyclerView receiverView;

    AppComponent themeManager;

    private MoreAdapter adapter;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    /**
     * Each call asks the SDK component for the presenter; createPresenter relies on it.
     */
    public MorePresenter getPresenter() {
        return SdkComponentHolder.getComponent().getMorePresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectMoreFragment(this);
        // Created in onCreate rather than with the view, so a recreated RecyclerView reattaches
        // the same adapter in onViewCreated.
        adapter = new MoreAdapter(new ItemClickListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the ToolbarHost cast on the next line passes the bound
        // app bar; the host activity must implement ToolbarHost, as MoreActivity does.
        ButterKnife.bind(this, view);
        ((ToolbarHost) getActivity()).setupToolbar(appBarLayout);
        receiverView.setAdapter(adapter);
        receiverView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // themeManager was injected in onCreate, so it is already set here.
        themeManager.addListener(this);
    }

    @Override
    public void showItems(List<MoreItemModel> items) {
        adapter.setItems(items);
    }

    private class ItemClickListener implements MoreViewHolder.OnItemClickListener {

        @Override
        public void onItemClick(MoreItemModel item) {
            // Opens the item's screen in a new MoreActivity, started for a result from this
            // fragment's activity.
            MoreActivity.start(MoreFragment.this.getActivity(), item.getScreen());
        }

    }

    @Override
    public void applyTheme(ThemeColors themeColors, ColorSchemeExtra colorSchemeExtra) {
        toolbar.setBackgroundColor(themeColors.getBackgroundColor());
        toolbar.setTitleTextColor(themeColors.getTitleColor());
    }

}
