package ru.rambler.kassa.sdk.geo.map.view;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.map.MapHelper;

/**
 * A map of places; the graph gives it the user's location and the pin renderer.
 */
public class MapFragment extends Fragment {

    CityDetector locationSource;
    MapHelper mapRenderer;
}
