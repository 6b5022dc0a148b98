/*
 * Contract the row presenter uses to give the row picker its built RowItem list, besides what
 * ScreenAccessor and StateView declare.
 */
package ru.rambler.buyticket.presentation.screens.pickers;

import java.util.List;

import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface RowPickerView extends ScreenAccessor, StateView
{
    void showRows(List<RowPickerFragment.RowItem> rows);
}
