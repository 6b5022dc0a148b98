/*
 * Sets the picker fragment's two package-private dependencies from outside it. Each method writes
 * one field and nothing else, and both must be called before the fragment's view is created.
 */
package ru.rambler.kassa.sdk.geo.citypicker;

import ru.rambler.kassa.sdk.geo.city.CityDetector;

public final class CityPickerFragmentInjector {

    public static void setPresenter(CityPickerFragment instance, CityPickerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setLocationSource(CityPickerFragment instance, CityDetector locationSource) {
        instance.locationSource = locationSource;
    }
}
