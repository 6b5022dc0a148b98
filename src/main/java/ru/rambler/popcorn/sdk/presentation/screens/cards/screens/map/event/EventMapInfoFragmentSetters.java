/*
 * Static setters that write EventMapInfoFragment's package-private pinBinder and injector fields
 * from outside the class, one field per method, without checks.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder.MapSchedulePinBinder;

public final class EventMapInfoFragmentSetters {
  public static void setPinBinder(EventMapInfoFragment instance, MapSchedulePinBinder value) {
    instance.pinBinder = value;
  }

  public static void setInjector(EventMapInfoFragment instance, AppComponent value) {
    instance.injector = value;
  }
}
