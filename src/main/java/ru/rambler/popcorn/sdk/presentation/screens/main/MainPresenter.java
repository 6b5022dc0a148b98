/*
 * Makes the main screen's decisions. It reads and sets startup flags in stored preferences,
 * restores a saved session and reports a color sync. It also turns intents, activity results and
 * promo fetches into openTab or promo dialog calls on the view. Every tab request goes through
 * MainView.openTab with a key, "tickets" or "profile", and a Bundle. Background work runs through
 * the base presenter's subscribe helpers, whose callbacks then call the view.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.presentation.screens.tickets.TicketsFragment;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.sdkconfig.SberbankIDAuthResult;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.domain.data.PromoCode;
import ru.rambler.popcorn.sdk.domain.usecases.PromoCodeInteractor;
import ru.rambler.popcorn.sdk.domain.usecases.SettingSyncer;

public class MainPresenter extends BasePresenter<MainView> {

  /**
   * Preference store for the tutorial, first-load and splash flags and for the saved promo code.
   */
  private final AppPreferences sdkClient;
  private final SdkConfig sdkConfig;
  private final SettingSyncer userRepo;

  public MainPresenter(
      AppPreferences sdkClient,
      SdkConfig sdkConfig,
      SettingSyncer userRepo,
      AppComponent session,
      SessionController authResultParser,
      TicketOrderCoordinator orderResultParser,
      PromoCodeInteractor promoService
  ) {
    this.sdkClient = sdkClient;
    this.sdkConfig = sdkConfig;
    this.userRepo = userRepo;
    this.session = session;
    this.authResultParser = authResultParser;
    this.orderResultParser = orderResultParser;
    this.promoService = promoService;
  }

  private final AppComponent session;
  private final SessionController authResultParser;
  private final TicketOrderCoordinator orderResultParser;
  private final PromoCodeInteractor promoService;

  @Override
  public void onCreate2() {
    super.onCreate2();
    // Colors sync only when a saved session exists, and only after the user has been restored.
    if (session.hasSavedSession()) {
      restoreSession();
      loadColorsConfig();
    }
  }

  private void restoreSession() {
    // The session user comes from the syncer's current value, not from a fresh fetch.
    session.setUser(userRepo.getValue());
  }

  private void loadColorsConfig() {
    // onError is empty, so a failed sync shows no message. Only items delivered through onNext,
    // cast to Boolean, reach handleColorsResult.
    subscribeWithSchedulers(userRepo.syncValue(),
        new rx.Subscriber() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          /**
           * Обрабатываем результат обновления данных колор схемы
           *
           * @param colorsLoadedSuccessful успешность загрузки данных
           */
          @Override
          public void onNext(Object colorsLoadedSuccessful) {
            handleColorsResult((Boolean) colorsLoadedSuccessful);
          }

          /**
           * Обрабатываем результат обновления данных колор схемы.
           * Если запрос для получения/обновления данных для смены цвета завершился, выводим результат
           * только в случае, когда включена возможность смены цвета {@link SdkSettings#isThemeEnabled()} == true
           *
           * @param colorsLoadedSuccessful Результат выполнения загрузки данных
           */
          public void handleColorsResult(Boolean colorsLoadedSuccessful) {
            // Показываем сообщение о результате загрузки только в том случае,
            // когда смена цвета включена
            if (sdkConfig.isThemeEnabled()) {
              if (colorsLoadedSuccessful) {
                // если данные обновились успешно, выводим сообщение об успехе
                getView2().showColorsSuccess();
              } else {
                // если данные не обновились, выводим сообщение об ошибке
                getView2().showColorsFailure();
              }
            }
          }
        });
  }

  public boolean hasPendingConfig() {
    // True while the tutorial has not been started; startTutorial sets the flag, so the onboarding
    // redirect in the activity happens once.
    return !sdkClient.isTutorialStarted();
  }

  public boolean isFirstMainPageLoadDone() {
    return sdkClient.isFirstMainPageLoadDone();
  }

  public void markFirstMainPageLoaded() {
    sdkClient.markFirstMainPageLoaded();
  }

  public void startTutorial() {
    sdkClient.startTutorial();
  }

  public boolean isRestoring() {
    // Backed by the splash preference; when it is set, the activity shows the splash again after
    // recreation.
    return sdkClient.shouldShowSplash();
  }

  public void handleActivityResult(int requestCode,
                                   int resultCode,
                                   Intent data,
                                   rx.functions.Action1<Performance> cardSavedCallback,
                                   rx.functions.Action1<Throwable> errorCallback
  ) {
    // The parsed result goes to cardSavedCallback as a Performance, or to errorCallback on
    // failure; the activity calls this only for request code 777.
    subscribeSingleWithError(
        orderResultParser.observeResult(requestCode, resultCode, data),
        cardSavedCallback,
        errorCallback
    );
  }

  public boolean openTicketsFromIntent(Intent data) {
    // Null data or a missing selected-ticket extra returns false, so the caller continues.
    // Otherwise all of the intent's extras go to the tickets tab.
    if (data != null && data.hasExtra(TicketsFragment.SELECTED_TICKET_KEY)) {
      getView2().openTab("tickets", data.getExtras());
      return true;
    }
    return false;
  }

  public void openTicketTab(String eventSlug) {
    // A null or empty slug opens nothing. Otherwise ticketArgs puts the slug under the same key
    // that openTicketsFromIntent tests.
    if (!TextUtils.isEmpty(eventSlug)) {
      getView2().openTab("tickets", ticketArgs(eventSlug));
    }
  }

  public void openProfileFromIntent(Intent intent) {
    // Only a successful parse opens the profile tab, with the result put as a Parcelable in a new
    // bundle.
    SberbankIDAuthResult result = authResultParser.parseAuthResult(intent);
    if (result.isSuccess()) {
      Bundle b = new Bundle();
      b.putParcelable("SBERBANK_AUTH_RESULT", result);
      getView2().openTab("profile", b);
    }
  }


  public Bundle ticketArgs(String slug) {
    Bundle b = new Bundle();
    // Stored as a Serializable under the selected-ticket key, the one that openTicketsFromIntent
    // checks with hasExtra.
    b.putSerializable(TicketsFragment.SELECTED_TICKET_KEY, slug);
    return b;
  }

  public void loadPromo(Long id) {
    // Fetch errors are ignored.
    subscribeWithSchedulers(promoService.fetchPromoCode(id),
        new rx.Subscriber() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(Object promoCode) {
            handlePromo((PromoCode) promoCode);
          }

          public void handlePromo(PromoCode promoCode) {
            // A null or empty code neither saves nor shows anything. Otherwise the code is stored
            // in preferences before the dialog appears.
            if (promoCode.getPromocode() != null && !promoCode.getPromocode().isEmpty()) {
              sdkClient.setSberbankPromoCode(promoCode.getPromocode());
              getView2().showPromo(promoCode);
            }
          }
        });
  }

}
