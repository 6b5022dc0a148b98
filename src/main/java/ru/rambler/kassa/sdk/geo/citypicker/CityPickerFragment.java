package ru.rambler.kassa.sdk.geo.citypicker;

import androidx.fragment.app.Fragment;

import ru.rambler.kassa.sdk.geo.city.CityDetector;

/**
 * The city picker; the graph gives it its presenter and the user's location.
 */
public class CityPickerFragment extends Fragment {

    CityPickerPresenter presenter;
    CityDetector locationSource;
}
