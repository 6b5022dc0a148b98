/*
 * Assigns the injected config and component to MainActivity's package-private fields, which
 * onCreate reads right after its injection call.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.SdkConfig;

public final class MainActivityInjector {
  public static void injectAppConfig(MainActivity target, SdkConfig appConfig) {
    target.appConfig = appConfig;
  }

  public static void injectScreenBinder(MainActivity target, AppComponent screenBinder) {
    target.screenBinder = screenBinder;
  }
}
