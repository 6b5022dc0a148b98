/*
 * Lets callers outside this package set the package-private router field of ListScreen,
 * DetailScreen or SettingsScreen.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.geo.locator.GeoLocator;

public final class RouterInjector {

    /**
     * The overload is picked at compile time from the screen's declared type.
     */
    public static void setRouter(ListScreen instance, GeoLocator router) {
        instance.router = router;
    }

    public static void setRouter(DetailScreen instance, GeoLocator router) {
        instance.router = router;
    }

    public static void setRouter(SettingsScreen instance, GeoLocator router) {
        instance.router = router;
    }
}
