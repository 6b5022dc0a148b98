/*
 * Shows one place's details: its name, address and phones as text, its location on a map, a route
 * button and a share menu item. The place travels serialized in the arguments from newInstance and
 * is handed to PlaceInfoPresenter in onCreate; the presenter later pushes it back through
 * showPlace and uses getHostActivity for routing, dialing and sharing. Clicks and menu choices
 * only forward to the presenter, and the map fragment reports back through onMapReady. The view
 * fields are filled by ButterKnife in onViewCreated, so text and theme updates must come after
 * that point.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import ru.rambler.buyticket.utils.IconTint;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model.PlaceCard;

public class PlaceInfoFragment extends MvpFragment implements AppComponent.CardScheduleListener, PlaceInfoView {

    @BindView(R.id.text_title)
    TextView textViewTitle;

    @BindView(R.id.text_description)
    TextView textViewDescription;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.image_route)
    ImageView routeImageView;

    /**
     * Assigned from outside through PlaceInfoFragmentInjector; it must be set before
     * onCreateOptionsMenu or onViewCreated, because both register this fragment as a listener on
     * it.
     */
    AppComponent tracker;

    /**
     * Tapping the address and phone text asks the presenter to call; with several comma-separated
     * numbers the request comes back through showPhoneChoices instead of dialing.
     */
    @OnClick(R.id.text_description)
    void onPhoneListClicked() {
        ((PlaceInfoPresenter) getPresenter()).requestCall();
    }

    @OnClick(R.id.image_route)
    void onRouteRequested() {
        ((PlaceInfoPresenter) getPresenter()).openRoute();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    public PlaceInfoPresenter providePlaceInfoPresenter() {
        return SdkComponentHolder.getComponent().getPlaceInfoPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return providePlaceInfoPresenter();
    }

    /**
     * The place is handed to the presenter here, before any view callback, so showPlace,
     * onMapReady and sharing all see it; the "place" key must match the one written in
     * newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectPlaceInfoFragment(this);
        setHasOptionsMenu(true);
        ((PlaceInfoPresenter) getPresenter()).setPlace((Place2) getArguments().getSerializable("place"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share_black, menu);
        tracker.addListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is consumed, and returning true ends its handling; every other item
        // goes to the superclass.
        if (R.id.item_share == item.getItemId()) {
            ((PlaceInfoPresenter) getPresenter()).sharePlace();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_place_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because the toolbar and route image used below are null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        // The child map must be declared in layout_place_info under R.id.map; the map arrives
        // asynchronously, and only then is the place drawn on it.
        SupportMapFragment map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        map.getMapAsync(this::onMapReady);
        toolbar.setTitle("");
        setupToolbar(toolbar);
        IconTint.tintNavigationIcon(toolbar, getResources().getColor(R.color.toolbar_navigation_icon_color));
        tracker.addListener(this);
        routeImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.kassa_brend_color), PorterDuff.Mode.SRC_ATOP);
    }

    private void onMapReady(GoogleMap googleMap) {
        ((PlaceInfoPresenter) getPresenter()).showPlaceOnMap(googleMap);
    }

    @Override
    public void showPlace(final Place2 place) {
        textViewTitle.setText(place.getName());
        final String phone = place.getPhone();
        // With no phone only the address is shown; otherwise the formatted phone_prefix text
        // follows the address on a new line, so address "Main St 1" and phone "123" give "Main St
        // 1", a line break, then the formatted phone text, and a null address leaves only the
        // phone text.
        if (TextUtils.isEmpty(phone)) {
            textViewDescription.setText(place.getAddress());
        } else {
            String phones = getString(R.string.phone_prefix, phone);
            textViewDescription.setText(place.getAddress() == null ? phones : place.getAddress().concat("\n" + phones));
        }
    }

    @Override
    public void showPhoneChoices(final String[] phones) {
        new AlertDialog.Builder(getContext(), R.style.BrendDialogTheme)
                .setItems(phones, (dialog, which) -> onPhoneSelected(phones, dialog, which)).create().show();
    }

    /**
     * which is the tapped row's index in the same array given to the dialog, so it selects the
     * matching number.
     */
    private void onPhoneSelected(String[] phones, DialogInterface dialog, int which) {
        ((PlaceInfoPresenter) getPresenter()).dialPhone(phones[which]);
    }

    public static PlaceInfoFragment newInstance(PlaceCard card) {
        PlaceInfoFragment fragment = new PlaceInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("place", card.getPlace());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Colors the toolbar background, the title and the share icon; the navigation icon keeps the
     * tint set in onViewCreated.
     */
    @Override
    public void applyTheme(ThemeColors colors, ColorSchemeExtra extra) {
        toolbar.setBackgroundColor(colors.getToolbarColor());
        textViewTitle.setTextColor(colors.getToolbarTextColor());
        IconTint.tintMenuIcon(toolbar.getMenu().findItem(R.id.item_share), colors.getIconColor());
    }

}
