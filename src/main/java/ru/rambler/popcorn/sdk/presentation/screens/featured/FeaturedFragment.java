/*
 * Hosts the featured screen. It takes its presenter from the shared SDK component and inflates a
 * layout holding a vertical RecyclerView bound through ButterKnife. It also adds an options menu.
 * The buy item launches the ticket-buying debug screen and awaits a result, the search item opens
 * the search screen, and any other item falls through to default handling.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.debug.BuyTicketDebugActivity;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.search.SearchActivity;

public class FeaturedFragment extends MvpFragment<FeaturedPresenter> implements FeaturedView {

    @BindView(R.id.recycler_featured)
    RecyclerView recycler;

    private FeaturedAdapter adapter;

    /**
     * The presenter comes from the SDK-wide component holder rather than being built here.
     */
    @Override
    public FeaturedPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getFeaturedPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_featured_new, container, false);
        // Binding fills the recycler field from the inflated view, so it must run before the
        // recycler is configured below.
        ButterKnife.bind(this, v);

        // A linear layout manager gives a single vertical column of featured rows.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_featured, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_buy:
                // Started for a result with request code 523, so any result handler has to match
                // that code.
                startActivityForResult(new Intent(getContext(), BuyTicketDebugActivity.class), 523);
                return true;
            case R.id.menu_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                return true;
            default:
                // Returning the superclass result lets the host activity handle menu items not
                // matched here.
                return super.onOptionsItemSelected(item);
        }
    }
}
