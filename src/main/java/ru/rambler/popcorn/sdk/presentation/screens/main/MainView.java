/*
 * Calls the presenter makes on the main screen: color sync messages, tab switches with arguments,
 * and the promo dialog.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main;

import android.os.Bundle;

import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;

public interface MainView extends ResourceProvider {

  void showColorsSuccess();

  void showColorsFailure();

  void openTab(String tab, Bundle extras);

  void showPromo(PromoCode promo);
}
