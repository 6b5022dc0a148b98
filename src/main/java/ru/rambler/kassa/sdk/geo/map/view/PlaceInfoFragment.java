/*
 * Shows one cinema or theatre: a map with its marker, its title, its address with metro, its
 * phone, a distance label and a route row. onAttach reads the Place from the host activity's
 * intent extra "data", so the menu, view binding, map readiness and click handlers all work on
 * that one object. onCreate injects placesProvider and markerHelper. onCreateView then puts a new
 * map fragment into R.id.map_wrap and binds the text views, and the marker is only placed once
 * getMapAsync reports the map ready.
 */
package ru.rambler.kassa.sdk.geo.map.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.map.MapHelper;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.ShareMenuHelper;
import ru.rambler.kassa.sdk.ui.UiUtils;

@Deprecated()
public class PlaceInfoFragment extends Fragment {

    /**
     * Set through PlaceInfoFragmentInjector, this supplies the user's current location as the
     * start of the route link.
     */
    CityDetector placesProvider;
    MapHelper markerHelper;

    private Place place;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The place is read here, before onCreate and onCreateView run, so the menu and views can
        // bind to it.
        this.place = getPlace();
    }

    public Place getPlace() {
        Intent args = getActivity().getIntent();
        // Expects the host activity to have put a serializable Place under "data"; if that extra
        // is absent, this returns null.
        return (Place) args.getSerializableExtra("data");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection happens here so that both injected fields are set before onCreateView starts
        // the map and binds the click listeners that use them.
        AppComponents.getInstance().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items that were already in the menu, which leaves only the share
        // menu. The share item is bound only when a place was found.
        menu.clear();
        inflater.inflate(R.menu.menu_share, menu);
        if (place != null) {
            ShareMenuHelper.bindShareItem(menu, place.toShareText().toString(), getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cinema_info, null);

        initMap();
        bindViews(view);

        return view;
    }

    private void initMap() {
        SupportMapFragment mapFragment = new SupportMapFragment();
        // replace removes any map fragment already in that container, so each view creation holds
        // exactly one map.
        getChildFragmentManager().beginTransaction().replace(R.id.map_wrap, mapFragment).commit();
        setMapCallback(mapFragment);
    }

    private void setMapCallback(SupportMapFragment mapFragment) {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                markerHelper.applyStyle(googleMap);
                showMarker(googleMap);
            }
        });
    }

    private void bindViews(View rootView) {
        View.OnClickListener openListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRoute();
            }
        };

        ViewGroup placeWrapGroup = (ViewGroup) rootView.findViewById(R.id.place_wrap);
        ViewGroup routeWrapGroup = (ViewGroup) rootView.findViewById(R.id.route_wrap);

        // Only the route row opens directions; on the place row, the only clickable part is the
        // phone link that bindAddress sets.
        routeWrapGroup.setOnClickListener(openListener);

        TextView title = (TextView) placeWrapGroup.findViewById(R.id.title);
        TextView where = (TextView) placeWrapGroup.findViewById(R.id.where);
        TextView placeDist = (TextView) routeWrapGroup.findViewById(R.id.place_dist);

        bindAddress(where);
        title.setText(place.getTitle());
        String dist = place.getComputedDistanceLabel();
        placeDist.setText(dist);
        // A null or empty distance label hides the view instead of leaving a blank row.
        placeDist.setVisibility(!TextUtils.isEmpty(dist) ? View.VISIBLE : View.GONE);
        UiUtils.BrandTint.applyBrandTintTo(rootView, R.id.route_icon, getContext());
    }

    private void bindAddress(TextView addreessView) {
        String address = place.getAddressWithMetro("\n");
        final String phone = place.getPhone();
        boolean phoneExist = !TextUtils.isEmpty(phone);

        // A phone number adds a line break, a space and a label in front of it, and with no phone
        // the address stands alone. For example, address "A\nB" and phone "123" give "A\nB", then
        // a new line, a space, the label and "123".
        String phoneStr = phoneExist ? "\n \u0422\u0435\u043B.: " + phone : "";
        addreessView.setText(address + phoneStr);
        if (phoneExist) {
            addreessView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on a tel: URI passes the number to a dialer app.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
                    CommonUtils.startIntentIfResolvable(getContext(), intent);
                }
            });
        }
    }

    private void showMarker(final GoogleMap googleMap) {
        double placeLat = place.getLat();
        double placeLng = place.getLng();
        // Coordinates of exactly 0,0 count as missing, so no marker is drawn and the camera is not
        // moved.
        if (placeLat == 0 && placeLng == 0) {
            Log.i(getClass().toString(), "err lat/lng not found ");
            return;
        }
        final LatLng latLng = new LatLng(placeLat, placeLng);
        // Centres on the place at zoom level 11 with a flat, north-up view.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(latLng)
                .zoom(11)
                .tilt(0)
                .bearing(0)
                .build());

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                googleMap.moveCamera(cameraUpdate);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .title(place.getTitle());
                // The pin is set before addMarker because the icon is read from the options when
                // the marker is created.
                markerHelper.addPinToMarker(markerOptions, place);
                googleMap.addMarker(markerOptions);
            }
        });
    }

    private void openRoute() {
        Location myLocation = placesProvider.getLocation();
        double myLat = myLocation.getLatitude();
        double myLng = myLocation.getLongitude();
        double placeLat = place.getLat();
        double placeLng = place.getLng();

        // Builds a directions URL from the current location to the place. For example, a location
        // of 55.7,37.6 and a place at 55.8,37.5 give saddr=55.7,37.6&daddr=55.8,37.5.
        Uri url = Uri.parse(String.format("http://maps.google.com/maps?saddr=%s&daddr=%s",
                String.format("%s,%s", myLat, myLng),
                String.format("%s,%s", placeLat, placeLng)));

        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        // Takes the first resolved activity whose package name contains "maps", targets it
        // explicitly and wraps it in a chooser; the method returns after that one launch.
        for (ResolveInfo resInfo : resInfos) {
            ActivityInfo info = resInfo.activityInfo;
            String packageName = info.packageName;
            if (packageName.contains("maps")) {
                Intent intentGmaps = new Intent(Intent.ACTION_VIEW)
                        .setClassName(packageName, info.name)
                        .setData(url);
                Intent cIntent = new Intent(Intent.ACTION_CHOOSER);
                cIntent.putExtra(Intent.EXTRA_INTENT, intentGmaps);
                CommonUtils.startIntentIfResolvable(getContext(), cIntent);
                return;
            }
        }
        // When no package matches, the plain view intent is started instead, so any app that
        // handles the URL can open it.
        CommonUtils.startIntentIfResolvable(getContext(), intent);
    }
}
