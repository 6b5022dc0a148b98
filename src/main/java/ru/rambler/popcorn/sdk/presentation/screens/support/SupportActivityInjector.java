/*
 * Static setters that write a ScreenFactory into SupportActivity's router field and an
 * AppComponent into its component field.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;

public final class SupportActivityInjector {
  public static void setScreenFactory(SupportActivity instance, ScreenFactory screenFactory) {
    instance.router = screenFactory;
  }

  public static void setAppComponent(SupportActivity instance, AppComponent appComponent) {
    instance.component = appComponent;
  }
}
