/*
 * Assigns the given ObservableHolder to the activity's package-visible field, which onCreate needs
 * set before it uses it.
 */
package ru.rambler.buyticket.presentation.screens.bonus;

import ru.rambler.buyticket.utils.ObservableHolder;

public final class BonusCardActivityInjector {

  public static void injectHelper(BonusCardActivity activity, ObservableHolder helper) {
    activity.observableHolder = helper;
  }
}
