/*
 * Sets the package-private themeManager of a MoreFragment, read when the fragment registers for
 * theme changes.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import ru.rambler.popcorn.sdk.AppComponent;

public final class MoreFragmentInjector {
  public static void injectThemeManager(MoreFragment instance, AppComponent themeManager) {
    instance.themeManager = themeManager;
  }
}
