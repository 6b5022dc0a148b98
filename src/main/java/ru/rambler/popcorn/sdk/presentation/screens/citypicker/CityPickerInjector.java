/*
 * Assigns the component to CityPickerFragment's package-visible sdkComponent field, which
 * onViewCreated later uses to register the fragment as a listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import ru.rambler.popcorn.sdk.AppComponent;

public final class CityPickerInjector {

    public static void injectComponent(CityPickerFragment fragment, AppComponent component) {
        fragment.sdkComponent = component;
    }
}
