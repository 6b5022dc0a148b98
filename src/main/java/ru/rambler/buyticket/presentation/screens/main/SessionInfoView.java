/*
 * Contract for the session-info screen: screen access and state, plus the id used to load the
 * session details.
 */
package ru.rambler.buyticket.presentation.screens.main;

import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface SessionInfoView extends ScreenAccessor, StateView {
    long getOrderId();
}
