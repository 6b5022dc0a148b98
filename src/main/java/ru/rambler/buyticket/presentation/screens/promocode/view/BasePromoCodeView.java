/*
 * Contract a promo-code step screen offers its presenter: access to the shared intention and the
 * typed text, plus callbacks for loading, info, errors, acceptance and moving on.
 */
package ru.rambler.buyticket.presentation.screens.promocode.view;

import ru.rambler.buyticket.presentation.screens.promocode.PromocodeIntention;
import ru.rambler.kassa.ui.base.ResourceProvider;

public interface BasePromoCodeView extends ResourceProvider {

    PromocodeIntention getIntention();

    void showInfo(String info);

    void showError(Throwable error);

    void setNextEnabled(boolean enabled);

    void openSuccessScreen();

    void showLoading();

    void onPromoCodeAccepted();

    String getInputText();
}
