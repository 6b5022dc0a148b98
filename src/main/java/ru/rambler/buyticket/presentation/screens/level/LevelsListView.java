/*
 * Contract the levels presenter uses to drive its screen: showing a loaded order, opening a level
 * by list position, and showing the notification dialogs. Router, screen and state access come
 * from the extended interfaces.
 */
package ru.rambler.buyticket.presentation.screens.level;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface LevelsListView extends ScreenAccessor, StateView {

    void showHall(@NonNull Order2 order2);

    void selectLevel(int position);

    void showCovidWarning(@Nullable CovidNotification covidConditions);

    void showCovidInfo(@Nullable CovidNotification covidConditions);

}
