/*
 * Shows a Google map with one pin per venue in a schedule list, and opens the venue screen when a
 * pin's info window is tapped. onCreateView reads the schedule list and the date, event and
 * start-date values from the fragment arguments. Once the map is ready, requestMap centres the
 * camera and installs the info-window adapter. loadAddresses then turns each schedule's place into
 * an Address, and showCinemaMarkers adds a pin whose snippet is "fxd:" plus the list index. The
 * addresses and schedules lists share indexes, and the info windows and tap handling rely on that
 * to find a schedule again.
 */
package ru.rambler.kassa.sdk.geo.map.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.CinemaActivity;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.EventSessions;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.SessionInfo;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.LocationPermissions;
import ru.rambler.kassa.sdk.geo.map.MapHelper;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.UiUtils;

/**
 * Map with markers for the cinema or theatre locations of the given schedule list.
 */
@Deprecated
public class CinemaMapFragment extends SupportMapFragment implements GoogleMap.OnInfoWindowClickListener {

    /**
     * Package-private so CinemaMapFragmentInjector can assign them; they are set in onCreate and
     * used from the map-ready callback onward.
     */
    CityDetector locationSource;
    LocationPermissions permissionHelper;
    MapHelper mapRenderer;

    /**
     * Zoom used when the camera is first centred on the detected location; it is static, so it is
     * shared by every instance.
     */
    private static float zoomLevel = 10f;
    /**
     * Filled from the "schedule_list" argument; it stays null when that argument is absent or not
     * a List, and then no markers are added.
     */
    private List<EventSessions> schedules;
    /**
     * Holds one Address per schedule in the same order, so index i here matches schedules index i;
     * it stays null until loadAddresses runs with the map feature enabled.
     */
    private List<Address> addresses;
    private GoogleMap googleMap;
    private LayoutInflater inflater;

    /**
     * 0 selects the cinema pin icon; any other value selects the theatre icon.
     */
    private int placeType = 0;
    /**
     * This value, eventId and startDate are only forwarded as extras to CinemaActivity, and they
     * stay 0 when their argument is missing.
     */
    private long date;
    private long eventId;
    private long startDate;

    public CinemaMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, whose map callback uses mapRenderer and
        // locationSource.
        AppComponents.getInstance().inject(this);
    }

    @Override
    public void onInfoWindowClick(Marker cinemaInfo) {
        // Markers without a snippet are ignored; every marker added by showCinemaMarkers carries
        // one.
        if (cinemaInfo.getSnippet() != null) {
            handleInfoWindowClick(cinemaInfo);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        setHasOptionsMenu(true);

        View root = super.onCreateView(inflater, container, savedInstanceState);

        this.inflater = inflater;

        // Every argument is optional; a missing key leaves its field at its default (null list,
        // type 0, dates 0).
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("schedule_list")) {
                Serializable serializable = args.getSerializable("schedule_list");
                if (serializable instanceof List<?>) {
                    schedules = (List<EventSessions>) serializable;
                }
            }

            if (args.containsKey("place_type")) {
                placeType = args.getInt("place_type");
            }

            if (args.containsKey("date")) {
                date = args.getLong("date");
            }

            if (args.containsKey("event_id")) {
                eventId = args.getLong("event_id");
            }

            if (args.containsKey("start_date")) {
                startDate = args.getLong("start_date");
            }
        }

        // The map arrives asynchronously; the style is applied before requestMap adds any markers.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                mapRenderer.applyStyle(map);
                requestMap(map);
            }
        });

        return root;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        // Turns on the my-location layer after a permission result; if the map is not ready yet,
        // nothing is applied here.
        if (googleMap != null && locationSource.hasPermission()) {
            //noinspection MissingPermission
            googleMap.setMyLocationEnabled(true);
        }
    }

    private void requestMap(GoogleMap map) {
        // Stored for onRequestPermissionsResult and showCinemaMarkers, which is why loadAddresses
        // runs only at the end of this method.
        googleMap = map;

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(locationSource.getLatLng(), zoomLevel));
        permissionHelper.enableMyLocation(map, getActivity());

        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setOnInfoWindowClickListener(CinemaMapFragment.this);

        // Chooses the content view by snippet prefix: "fxd:" gives the venue window with session
        // times, "def:" gives a plain address window, and any other snippet, null included, gives
        // the loading layout.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoContents(Marker marker) {
                String markerId = marker.getSnippet();
                if (MapMarkerUtils.hasMarkerPrefix(markerId)) {
                    if (MapMarkerUtils.startsWithPrefix(markerId, MapMarkerUtils.FIXED_MARKER_PREFIX)) {
                        return buildCinemaWindow(marker, markerId);
                    } else {
                        return buildLocationWindow(marker, markerId);
                    }
                } else {
                    return View.inflate(
                            getActivity(), R.layout.view_info_window_location_loading, null
                    );
                }
            }

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the map's default window frame and takes its body from
                // getInfoContents.
                return null;
            }

        });
        loadAddresses();
    }

    private View buildLocationWindow(Marker marker, String markerId) {
        // For example, the snippet "def:Main St 1" yields "Main St 1" for the second text line.
        String address = MapMarkerUtils.stripPrefix(markerId);
        View layout = inflater.inflate(
                R.layout.view_info_window_location, null
        );
        UiUtils.setChildText(layout, android.R.id.text1, marker.getTitle());
        UiUtils.setChildText(layout, android.R.id.text2, address);
        return layout;
    }

    private View buildCinemaWindow(Marker marker, String markerId) {
        // For the snippet "fxd:2" this gives 2, the index into schedules; an index beyond the list
        // end makes get throw.
        int cinemaIndex = MapMarkerUtils.parseCinemaIndex(markerId);
        EventSessions eventSessions = schedules.get(cinemaIndex);
        View layout = inflater.inflate(
                R.layout.view_info_window_cinemas, null
        );
        UiUtils.setChildText(layout, android.R.id.text1, marker.getTitle());
        UiUtils.setChildText(layout, android.R.id.text2, markerId);

        return fillSessionTimes(layout, eventSessions);
    }

    /**
     * Adds rows of two session titles under lnScheduleRoot. It stops at the first session on a
     * different day of month, or after four sessions on the same day. It returns the layout
     * unchanged when there is no schedule or no sessions.
     */
    private View fillSessionTimes(View layout, EventSessions eventSessions) {
        if (eventSessions == null) {
            return layout;
        }

        List<SessionInfo> sessions = eventSessions.getSessions();
        if (sessions == null || sessions.isEmpty()) {
            return layout;
        }

        LinearLayout scheduleRoot = (LinearLayout) layout.findViewById(
                R.id.lnScheduleRoot
        );

        Calendar calendar = Calendar.getInstance();

        int count = sessions.size();
        // With more than four sessions, the fourth slot shows a "+ еще N" counter instead of a
        // title.
        boolean showRemainderInfo = count > 4;
        int timesPrintedSoFar = 0;
        int firstDayOfEvents = -1;
        boolean fillRight = true;
        View currentRow = null;
        // Two session times per row, only sessions of the first day and at most four of them
        while (timesPrintedSoFar < count) {
            SessionInfo sessionInfo = sessions.get(timesPrintedSoFar);
            // Start times are in seconds, so they are multiplied by 1000 to get the milliseconds
            // Date expects.
            long timestamp = sessionInfo.getStartTime() * 1000L;
            calendar.setTime(new Date(timestamp));
            // Only the day of month is compared, so sessions with the same day number in different
            // months count as the same day.
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            if (firstDayOfEvents == -1) {
                firstDayOfEvents = day;
            } else {
                if (firstDayOfEvents == day) {
                    if (timesPrintedSoFar >= 4) {
                        break;
                    }
                } else {
                    break;
                }
            }

            // A true fillRight means a new row is needed: this session goes in its left slot,
            // session1, and the next one in session2.
            if (fillRight) {
                currentRow = inflater.inflate(
                        R.layout.item_cinema_time_on_map, null
                );

                scheduleRoot.addView(currentRow);

                TextView sessionText = (TextView) currentRow.findViewById(
                        R.id.session1
                );
                sessionText.setText(sessionInfo.getTitle());
                sessionText.setVisibility(View.VISIBLE);
                fillRight = false;
            } else {
                // With six same-day sessions, indexes 0 and 1 fill row one and index 2 starts row
                // two. Index 3 then shows "+ еще 3" (6 - 3), and index 4 reaches the limit of four
                // and breaks.
                if (showRemainderInfo && timesPrintedSoFar == 3) {
                    TextView info = (TextView) currentRow.findViewById(R.id.info);
                    // The remainder is taken from the size of the whole list, sessions on other
                    // days included.
                    int remainder = count - 3;
                    info.setText("+ еще " + remainder);
                    info.setVisibility(View.VISIBLE);
                } else {
                    TextView sessionText = (TextView) currentRow.findViewById(
                            R.id.session2
                    );
                    sessionText.setText(sessionInfo.getTitle());
                    sessionText.setVisibility(View.VISIBLE);
                }
                fillRight = true;
            }
            timesPrintedSoFar++;
        }

        return layout;
    }

    private void loadAddresses() {
        // With the map feature off, addresses stays null, no markers are added, and
        // isCinemaLocation never finds a match.
        if (!AppState.SdkFeatures.isMapEnabled()) {
            return;
        }

        // The list is created before the schedules check, so a missing schedule list leaves an
        // empty list rather than null.
        addresses = new ArrayList<>();
        if (schedules == null) {
            return;
        }

        for (EventSessions schedule : schedules) {
            Address address = new Address(Locale.ROOT);
            address.setLatitude(schedule.getPlace().getLat());
            address.setLongitude(schedule.getPlace().getLng());
            address.setFeatureName(schedule.getPlace().getTitle());
            addresses.add(address);
        }
        showCinemaMarkers(addresses);
    }

    private void showCinemaMarkers(List<Address> result) {
        if (result == null) {
            return;
        }

        // One icon bitmap, chosen by placeType, is built once and shared by every marker.
        boolean showsOnlyCinemas = placeType == 0;
        Bitmap icon = mapRenderer.getPinBitmap(
                new Place.Builder()
                        .withType((showsOnlyCinemas ? Place.PlaceType.CINEMA : Place.PlaceType.THEATRE).str())
                        .build()
        );
        int addressNumber = result.size();
        for (int i = 0; i < addressNumber; i++) {
            Address address = result.get(i);
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            // The snippet "fxd:" plus the list index, for example "fxd:0" for the first schedule,
            // is how info windows and taps find the schedule again.
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .title(formatAddressTitle(address))
                    .snippet(MapMarkerUtils.FIXED_MARKER_PREFIX + String.valueOf(i));
            mapRenderer.setMarkerIcon(options, icon);
            googleMap.addMarker(options);
        }
    }

    private String formatAddressTitle(Address address) {
        return CommonUtils.getAddressTitle(address);
    }

    /**
     * A tap on a venue marker opens CinemaActivity through isCinemaLocation and stops there. For
     * any other marker that has a title or address and a position, the hosting activity finishes
     * with RESULT_OK.
     */
    private void handleInfoWindowClick(Marker cinemaInfo) {
        FragmentActivity activity = getActivity();
        String addressTitle = cinemaInfo.getTitle();
        String address = MapMarkerUtils.stripPrefix(cinemaInfo.getSnippet());
        LatLng latLng = cinemaInfo.getPosition();

        // When the marker has no title, the snippet text without its prefix is used instead.
        if (addressTitle == null) {
            addressTitle = address;
        }

        if (isCinemaLocation(latLng)) {
            return;
        }

        if (addressTitle == null || latLng == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Compares the tapped position with each address by exact latitude and longitude equality;
     * this matches because the markers were placed at these same coordinates. The matching index
     * picks the schedule whose place goes to CinemaActivity with the date, event and start-date
     * extras.
     */
    private boolean isCinemaLocation(LatLng newTarget) {
        if (addresses == null || addresses.isEmpty()) {
            return false;
        }

        int addressesNumber = addresses.size();
        for (int i = 0; i < addressesNumber; i++) {
            Address address = addresses.get(i);
            if (address.getLatitude() == newTarget.latitude) {
                if (address.getLongitude() == newTarget.longitude) {
                    Place place = schedules.get(i).getPlace();
                    Intent intent = new Intent(getActivity(), CinemaActivity.class);
                    intent.putExtra("data", place);
                    intent.putExtra("info", false);
                    intent.putExtra("date", date);
                    intent.putExtra("event_id", eventId);
                    intent.putExtra("start_date", startDate);
                    CommonUtils.startIntentIfResolvable(getActivity(), intent);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Helpers for snippets of the form prefix plus payload, where both prefixes are four
     * characters long.
     */
    private static class MapMarkerUtils {

        /**
         * Cinema or theatre location (fixed position).
         */
        private static final String FIXED_MARKER_PREFIX = "fxd:";

        private static final String DEFAULT_MARKER_PREFIX = "def:";

        private interface MarkerPrefix {
            /**
             * Taken from the fixed prefix but used for the default one too, since both are four
             * characters.
             */
            int PREFIX_LENGTH = FIXED_MARKER_PREFIX.length();
        }

        private static boolean startsWithPrefix(String markerId, String prefix) {
            // Requires at least one character after the prefix, so a bare "fxd:" is rejected; the
            // length check uses the shared prefix length whatever prefix is passed in.
            if (!TextUtils.isEmpty(markerId) && markerId.length() > MarkerPrefix.PREFIX_LENGTH) {
                if (markerId.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the text after either prefix, or null for an id that is empty, too short or
         * unprefixed.
         */
        private static String stripPrefix(String markerId) {
            if (!TextUtils.isEmpty(markerId) && markerId.length() > MarkerPrefix.PREFIX_LENGTH) {
                if (markerId.startsWith(DEFAULT_MARKER_PREFIX) || markerId.startsWith(FIXED_MARKER_PREFIX)) {
                    return markerId.substring(MarkerPrefix.PREFIX_LENGTH);
                }
            }
            return null;
        }

        private static int parseCinemaIndex(String markerId) {
            markerId = stripPrefix(markerId);

            // A missing payload gives index 0; a non-numeric payload makes Integer.parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(markerId)) {
                return 0;
            } else {
                return Integer.parseInt(markerId);
            }
        }

        private static boolean hasMarkerPrefix(String markerId) {
            if (!TextUtils.isEmpty(markerId) && markerId.length() > MarkerPrefix.PREFIX_LENGTH) {
                return markerId.startsWith(DEFAULT_MARKER_PREFIX) || markerId.startsWith(FIXED_MARKER_PREFIX);
            } else {
                return false;
            }
        }

    }
}
