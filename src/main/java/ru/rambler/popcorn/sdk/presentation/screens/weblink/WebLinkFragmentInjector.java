/*
 * Static setters that place an AppComponent and a SessionController into WebLinkFragment's
 * package-visible fields, which onViewCreated and applyCookies later read.
 */
package ru.rambler.popcorn.sdk.presentation.screens.weblink;

import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.popcorn.sdk.AppComponent;

public final class WebLinkFragmentInjector {
  public static void setAppComponent(WebLinkFragment instance, AppComponent appComponent) {
    instance.appComponent = appComponent;
  }

  public static void setSessionHolder(WebLinkFragment instance, SessionController sessionHolder) {
    instance.sessionHolder = sessionHolder;
  }
}
