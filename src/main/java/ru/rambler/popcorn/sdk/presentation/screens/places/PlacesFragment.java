/*
 * Cinema list screen built on PlacesListFragment. It adds a toolbar with a title, an optional logo
 * and a map menu item, and repaints the toolbar through applyTheme. Its arguments always carry the
 * type "cinemas", so the inherited list and analytics logic treat it as a cinema list. Fields are
 * injected in onCreate, and onViewCreated registers the fragment as a listener on the injected
 * AppComponent.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.domain.ToolbarUtils;
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost;

public class PlacesFragment extends PlacesListFragment implements AppComponent.CardScheduleListener {

    /**
     * Injected in onCreate by injectPlacesFragment, and used in onViewCreated to register this
     * fragment as a listener.
     */
    AppComponent appComponent;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * Replaces the parent's version, which returns getPresenter, with the presenter built by
     * createPresenter.
     */
    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public PlacesPresenter getPresenter() {
        // The presenter that createPresenter gave, as a PlacesPresenter.
        return (PlacesPresenter) super.getPresenter();
    }

    public static PlacesFragment newInstance(boolean isNeedPicture) {
        PlacesFragment placesListFragment = new PlacesFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", "cinemas"); // by default
        args.putBoolean("SHOW_PICTURE", isNeedPicture);
        placesListFragment.setArguments(args);
        return placesListFragment;
    }

    /**
     * Same as newInstance(false): a cinema list without pictures, so the recycler keeps
     * its layout padding.
     */
    public static PlacesFragment newInstance() {
        return PlacesFragment.newInstance(false);
    }

    /**
     * This overrides the parent's createPresenter with a covariant return, so CityPlacesPresenter
     * is a PlacesPresenter, and the casts to PlacesPresenter in both classes hold for it.
     */
    public CityPlacesPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getCityPlacesPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectPlacesFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain R.id.toolbar and R.id.appbar, which are looked up as required
        // views when the parent's onViewCreated binds the view.
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call binds the views first; toolbar and appBarLayout stay null until then.
        super.onViewCreated(view, savedInstanceState);
        ((ToolbarHost) getActivity()).setupToolbar(appBarLayout);
        toolbar.setTitle(R.string.cinemas);
        if (ToolbarUtils.isLogoEnabled(getContext())) {
            ToolbarUtils.addIcon(toolbar, R.drawable.toolbar_logo);
        }
        // Without this, onCreateOptionsMenu is not called and the map item never appears.
        setHasOptionsMenu(true);

        appComponent.addListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(ru.rambler.kassa.sdk.R.menu.menu_places, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_map) {
            ((PlacesPresenter) getPresenter()).openMap();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen each time the fragment starts, using the inherited trackScreen and
        // the type stored in onViewCreated.
        trackScreen();
    }

    @Override
    public void applyTheme(ThemeColors colors, ColorSchemeExtra colorExtra) {
        toolbar.setBackgroundColor(colors.getBackgroundColor());
        toolbar.setTitleTextColor(colors.getTitleColor());
    }
}
