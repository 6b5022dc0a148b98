/*
 * Contract between the fan identification presenter and screen: the screen supplies raw phone and
 * fan id text and shows either the found venue or an error message.
 */
package ru.rambler.buyticket.presentation.screens.identification;

import ru.rambler.buyticket.data.vo.Venue2;
import ru.rambler.buyticket.presentation.screens.base.ScreenAccessor;
import ru.rambler.kassa.ui.base.StateView;

public interface FanIdentifyView extends ScreenAccessor, StateView {
    void showIdentifyResult(Venue2 venue);

    void showError(String message);

    String getPhone();

    String getFanId();
}
