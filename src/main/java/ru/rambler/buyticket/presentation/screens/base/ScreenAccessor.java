package ru.rambler.buyticket.presentation.screens.base;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.ScreenView;

/**
 * Lets screen fragments reach the host activity and its order state.
 */
public interface ScreenAccessor {
  OrderIntention getRouter();

  ScreenView getHostActivity();

  /**
   * The order state under the name the presenters read it by; the same as getRouter.
   */
  default OrderIntention getState() {
    return getRouter();
  }
}
