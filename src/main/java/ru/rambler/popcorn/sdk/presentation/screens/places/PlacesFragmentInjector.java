package ru.rambler.popcorn.sdk.presentation.screens.places;

import ru.rambler.popcorn.sdk.AppComponent;

/**
 * Sets the app component on the fragment.
 */
public final class PlacesFragmentInjector {
    /**
     * Only assigns the field. It must run before the fragment reads appComponent.
     */
    public static void inject(PlacesFragment target, AppComponent appComponent) {
        target.appComponent = appComponent;
    }
}
