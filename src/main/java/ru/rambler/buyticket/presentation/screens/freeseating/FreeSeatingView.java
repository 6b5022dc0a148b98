/*
 * Screen contract for free seating: router and host access, state display, and two covid dialogs,
 * one used when the notice has agreements and one when it has none.
 */
package ru.rambler.buyticket.presentation.screens.freeseating;

import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface FreeSeatingView extends ScreenAccessor, StateView {
    void showCovidDialog(CovidNotification covidNotificationObject);
    void showCovidInfoDialog(CovidNotification covidNotificationObject);
}
