/*
 * Dagger factory for PrimaryLevelMapPresenter. get builds the presenter from four providers and
 * then fills its package-private fields through PrimaryLevelMapPresenterInjector, so each call
 * returns a new instance with appSettings set. The static create only runs the constructor and
 * leaves appSettings unset.
 */
package ru.rambler.buyticket.presentation.screens.levelmap.primary;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.notification.NotificationChecker;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.utils.AppSettings;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;

public final class PrimaryLevelMapPresenterFactory implements Factory<PrimaryLevelMapPresenter> {
  private Provider<NetworkState> networkStateProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<NotificationChecker> notificationCheckerProvider;

  private Provider<GooglePayService> gPayAvailabilityProvider;

  /**
   * This provider is used only in get, for field injection.
   */
  private Provider<AppSettings> appSettingsProvider;

  public PrimaryLevelMapPresenterFactory(Provider<NetworkState> networkStateProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<NotificationChecker> notificationCheckerProvider,
      Provider<GooglePayService> gPayAvailabilityProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.networkStateProvider = networkStateProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.notificationCheckerProvider = notificationCheckerProvider;
    this.gPayAvailabilityProvider = gPayAvailabilityProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public PrimaryLevelMapPresenter get() {
    PrimaryLevelMapPresenter providedPresenter = new PrimaryLevelMapPresenter(this.networkStateProvider.get(), this.orderRepositoryProvider.get(), this.notificationCheckerProvider.get(), this.gPayAvailabilityProvider.get());
    // Field injection runs after construction because appSettings has no constructor parameter.
    PrimaryLevelMapPresenterInjector.injectAppSettings(providedPresenter, appSettingsProvider.get());
    // notificationChecker was already passed to the constructor. The provider is asked again here,
    // and its result overwrites that field.
    PrimaryLevelMapPresenterInjector.injectNotificationChecker(providedPresenter, notificationCheckerProvider.get());
    return providedPresenter;
  }

  public static PrimaryLevelMapPresenter create(NetworkState networkState,
      OrderRepository orderRepository,
      NotificationChecker notificationChecker,
      GooglePayService gPayAvailability) {
    // There is no injector call here, so the returned presenter has a null appSettings until
    // something assigns it.
    return new PrimaryLevelMapPresenter(networkState, orderRepository, notificationChecker, gPayAvailability);
  }
}
