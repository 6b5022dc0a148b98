/*
 * Contract the presenter uses to hand the selected row's seats to the place picker, besides what
 * ScreenAccessor and StateView declare.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import java.util.List;

import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface PlacePickerView extends ScreenAccessor, StateView
{
    void showPlaces(List<Seat2> places);
}
