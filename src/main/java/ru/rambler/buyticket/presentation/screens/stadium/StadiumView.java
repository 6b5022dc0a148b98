/*
 * Defines what StadiumPresenter asks of the screen: a COVID dialog in one of two forms, and one of
 * two content modes, either a level list or a rendered stadium scheme.
 */
package ru.rambler.buyticket.presentation.screens.stadium;

import java.util.List;

import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface StadiumView extends ScreenAccessor, StateView {
    void showCovidConditionDialog(CovidNotification notification);

    void showCovidDialog(CovidNotification notification);

    void showLevels(List<SeatPlan> levels);

    void showStadium(Basket basket);
}
