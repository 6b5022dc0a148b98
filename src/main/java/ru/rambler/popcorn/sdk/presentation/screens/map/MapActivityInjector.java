/*
 * Sets the package-private themeManager field of a MapActivity, which onCreate then registers
 * with.
 */
package ru.rambler.popcorn.sdk.presentation.screens.map;

import ru.rambler.popcorn.sdk.AppComponent;

public final class MapActivityInjector {
  public static void injectThemeManager(MapActivity instance, AppComponent themeManager) {
    instance.themeManager = themeManager;
  }
}
