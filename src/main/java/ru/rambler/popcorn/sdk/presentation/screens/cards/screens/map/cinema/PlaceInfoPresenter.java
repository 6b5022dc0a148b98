package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.MapRouteLauncher;
import ru.rambler.popcorn.sdk.presentation.ui.MapRenderer;
import ru.rambler.popcorn.sdk.presentation.ui.ShareHelper;
import ru.rambler.popcorn.sdk.support.ViewUtils;

/**
 * Every action reads the place field, so setPlace must run before onStart2 and before any tap or
 * menu action.
 */
public class PlaceInfoPresenter extends BasePresenter<PlaceInfoView> {

    private final MapRouteLauncher routeHelper;
    private final MapRenderer mapHelper;
    private final ShareHelper shareHelper;

    private Place2 place;

    public PlaceInfoPresenter(MapRouteLauncher routeHelper, MapRenderer mapHelper, ShareHelper shareHelper) {
        this.routeHelper = routeHelper;
        this.mapHelper = mapHelper;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // Pushes the stored place to the view; it is still null if setPlace has not run.
        getView2().showPlace(place);
    }

    /**
     * Sets the place to display
     *
     * @param place Cinema data to be displayed on the screen
     */
    public void setPlace(Place2 place) {
        this.place = place;
    }

    /**
     * Opens a route to the current place.
     */
    public void openRoute() {
        routeHelper.openMapRoute(place, getView2().getHostActivity());
    }

    /**
     * Handles call requests from UI.
     * If the comma-separated phone list contains only one item, tries to dial it immediately.
     * Otherwise sends list of available options to UI
     */
    public void requestCall() {
        String source = place.getPhone();
        // A null or empty phone list does nothing.
        if (!TextUtils.isEmpty(source)) {
            // "111,222" gives two choices. "111" gives one entry, and the whole source string is
            // dialed.
            String[] phones = source.split(",");
            if (phones.length == 1) {
                dialPhone(source);
            } else {
                getView2().showPhoneChoices(phones);
            }
        }
    }

    /**
     * Tries to invoke dialer with specified phone number
     *
     * @param phone Phone number to dial
     */
    public void dialPhone(final String phone) {
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without placing
        // the call.
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
        ViewUtils.startActivitySafely(getView2().getHostActivity(), dial);
    }

    /**
     * Asks MapHelper to show the current place on the map
     *
     * @param googleMap Map to show the place on
     */
    public void showPlaceOnMap(GoogleMap googleMap) {
        mapHelper.showPlace(googleMap, place);
    }

    /**
     * Passes text content of current place to {@link ShareHelper}
     */
    public void sharePlace() {
        // The result is "Name\nAddress", plus "\nWebsite" only when a website is present.
        String shareMessage = place.getName().concat("\n" + place.getAddress());
        if (!TextUtils.isEmpty(place.getSite())) {
            shareMessage = shareMessage.concat("\n" + place.getSite());
        }
        shareHelper.share(shareMessage, getView2().getHostActivity());
    }
}
