/*
 * Contract the seat map presenter uses to control its screen, covering map drawing and seat
 * selection, progress and images, and the two notification dialogs. Router, screen and state
 * access come from ScreenAccessor and StateView.
 */
package ru.rambler.buyticket.presentation.screens.levelmap;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface LevelMapView extends ScreenAccessor, StateView {

    void renderMap();

    boolean hasValidSelection();

    void clearSelectedPlaces();

    void hideProgress();

    void setPoster2(Bitmap posterBitmap);

    void showCovidWarning(@Nullable CovidNotification covidConditions);

    void showCovidInfo(@Nullable CovidNotification covidConditions);

    void setDisabledVisitorIcon();
}
