/*
 * Hosts the map screen. start packs a list of places and a type string into a Bundle and launches
 * this activity for a result. onCreate unpacks them into a MapFragment shown inside the activity.
 * The toolbar is bound from the layout, set as the action bar with an up button, and recolored
 * whenever the injected themeManager calls applyTheme on this activity, which registers itself as
 * a listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.base.ResultActivity;

public class MapActivity extends ResultActivity implements AppComponent.CardScheduleListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    AppComponent themeManager;

    /**
     * A null places list is sent as an empty list, so the fragment always receives a list; the
     * whole Bundle travels under the single extra key "places".
     */
    public static void start(Activity activity, String type, List<Place2> places) {
        Intent intent = new Intent(activity, MapActivity.class);
        Bundle extras = new Bundle();
        if (places != null) {
            extras.putSerializable("places", new ArrayList<>(places));
        } else {
            extras.putSerializable("places", new ArrayList<Place2>());
        }
        extras.putString("type", type);
        intent.putExtra("places", extras);
        activity.startActivityForResult(intent, 890);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the toolbar in it, and
        // injection must happen before the addListener call at the end.
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        SdkComponentHolder.getComponent().injectMapActivity(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Launches through start always carry the "places" Bundle; the other branch reads the type
        // as a plain string extra and shows an empty map.
        if (getIntent().hasExtra("places")) {
            ArrayList<Place2> places = ((ArrayList<Place2>) getIntent().getBundleExtra("places").getSerializable("places"));
            showFragment(MapFragment.newInstance(getIntent().getBundleExtra("places").getString("type"), places));
        } else {
            showFragment(MapFragment.newInstance(getIntent().getStringExtra("type"), new ArrayList<Place2>()));
        }

        IconTint.tintNavigationIcon(toolbar, getResources().getColor(R.color.toolbar_navigation_icon_color));
        themeManager.addListener(this);
    }

    /**
     * Called through themeManager after registration; only the toolbar background and title colors
     * change.
     */
    @Override
    public void applyTheme(ThemeColors themeColors, ColorSchemeExtra colorSchemeExtra) {
        toolbar.setBackgroundColor(themeColors.getBackgroundColor());
        toolbar.setTitleTextColor(themeColors.getTitleColor());
    }

}
