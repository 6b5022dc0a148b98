/*
 * Dagger component interface. Each inject method fills the injectable fields and methods of the
 * object passed in. Each no-argument getter hands a binding from the graph to code that is not
 * itself injected. Injected fields stay null until the matching inject call has run on that
 * object.
 */
package ru.rambler.kassa.sdk.injection;

import okhttp3.OkHttpClient;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.id.client.RamblerIdClient;
import ru.rambler.kassa.sdk.BaseFragment;
import ru.rambler.kassa.sdk.api.services.NetworkStateReceiver;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.api.services.core.CityRepository;
import ru.rambler.kassa.sdk.auth.view.AuthScreen;
import ru.rambler.kassa.sdk.auth.view.step.CaptchaScreen;
import ru.rambler.kassa.sdk.auth.view.step.ConfirmScreen;
import ru.rambler.kassa.sdk.auth.view.step.LoginScreen;
import ru.rambler.kassa.sdk.auth.view.step.PaymentScreen;
import ru.rambler.kassa.sdk.auth.view.step.PhoneScreen;
import ru.rambler.kassa.sdk.common.activities.BaseDrawerActivity;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.citypicker.CityPickerFragment;
import ru.rambler.kassa.sdk.geo.map.view.CinemaMapFragment;
import ru.rambler.kassa.sdk.geo.map.view.MapFragment;
import ru.rambler.kassa.sdk.geo.map.view.PlaceInfoFragment;
import ru.rambler.kassa.sdk.geo.map.view.PlacesMapActivity;
import ru.rambler.kassa.sdk.geo.widget.GeoWidget;
import ru.rambler.kassa.sdk.global_search.SearchFragment2;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.order.ticket.PayedTicketFragment;
import ru.rambler.kassa.sdk.screens.BaseScreen;
import ru.rambler.kassa.sdk.screens.DetailScreen;
import ru.rambler.kassa.sdk.screens.ListScreen;
import ru.rambler.kassa.sdk.screens.MoviesFragment2;
import ru.rambler.kassa.sdk.screens.ScheduleScreen;
import ru.rambler.kassa.sdk.screens.ScreenWithHandler;
import ru.rambler.kassa.sdk.screens.SettingsScreen;
import ru.rambler.kassa.sdk.screens.SplashScreen;
import ru.rambler.kassa.sdk.screens.TicketsFragment2;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.tickets.TicketDetailsFragment;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.ui.TimestampUpdater;

/**
 * The SDK's object graph as the screens and the host app see it: member injection for the screens
 * and the shared objects. SdkComponent implements it; AppComponents holds the one instance.
 */
public interface Component {

    /**
     * The overload is chosen at compile time from the argument's declared type. Calling inject
     * with a subclass held in a supertype variable fills only the members that the supertype
     * declares or inherits, not those of the subclass.
     */
    void inject(BaseScreen baseScreen);
    void inject(ScreenWithHandler screenWithHandler);
    void inject(ListScreen listScreen);
    void inject(DetailScreen detailScreen);
    void inject(MoviesFragment2 moviesFragment);
    void inject(SettingsScreen settingsScreen);
    void inject(SplashScreen splashScreen);
    void inject(SearchFragment2 searchFragment);
    void inject(TicketDetailsFragment ticketsView);
    void inject(TicketsFragment2 ticketsFragment);
    void inject(AuthScreen authScreen);
    void inject(CaptchaScreen captchaScreen);
    void inject(ConfirmScreen confirmScreen);
    void inject(LoginScreen loginScreen);
    void inject(PaymentScreen paymentScreen);
    void inject(PhoneScreen phoneScreen);
    void inject(CinemaMapFragment cinemaMapFragment);
    void inject(CityPickerFragment cityPickerFragment);
    void inject(MapFragment mapFragment);
    void inject(ScheduleScreen scheduleScreen);
    void inject(BaseFragment baseFragment);
    void inject(PayedTicketFragment ticketOrderScreen);
    void inject(GeoWidget geoWidget);
    void inject(PlacesMapActivity placesMapActivity);
    /**
     * Receivers, views and activities are filled the same way as fragments, so nothing here ties
     * injection to a screen lifecycle.
     */
    void inject(NetworkStateReceiver networkStateReceiver);
    void inject(BaseDrawerActivity baseDrawerActivity);

    /**
     * Provision methods: Dagger matches each one on its return type, not its name, so a getter
     * returns whatever the graph binds for that type.
     */
    AccountService getSessionManager();
    /**
     * This CityRepository is the one in api.services.core, not the geo.city type that the
     * presenters and handlers take.
     */
    CityRepository getTicketsHandler();
    CityDetector getGeoService();
    NetworkState getNetworkState();
    SessionController getStore();
    TicketOrderCoordinator getOrderManager();
    AppPreferences getPreferences();
    TimestampUpdater getSdkInfo();
    RamblerIdClient getIdClient();
    PaymentProcessor getBuyTicketFlow();
    RetryHandlerProvider getBuyTicketApi();
    StagePreferences getApiClient();
    OkHttpClient getOkHttpClient();
    /**
     * A members-injection method like the ones above; its place after the getters changes nothing.
     */
    void inject(PlaceInfoFragment placeInfoFragment);
}
