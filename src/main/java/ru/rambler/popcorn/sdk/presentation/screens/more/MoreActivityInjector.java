/*
 * Sets the package-private fragmentFactory of a MoreActivity, which onCreate uses to build its
 * screen.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;

public final class MoreActivityInjector {
  public static void injectFragmentFactory(MoreActivity instance, ScreenFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}
