/*
 * Builds the SDK's object graph by hand, in the style of a Dagger component. Builder.build needs a
 * PaymentModule, makes default SdkModule and DaoModule instances, and passes all three to the
 * constructor, whose initialize call chains factory providers in dependency order. Most providers
 * are wrapped in DoubleCheck, so each returns one memoized instance per component; the rest are
 * plain factories. The inject overloads send each screen, fragment, activity, widget or receiver
 * to a matching injectMembers. That method sets its fields through static injector helpers, using
 * handler or presenter objects that the create methods build fresh on each call from the shared
 * providers. The getter methods expose selected objects to code outside the graph.
 */
package ru.rambler.kassa.sdk.injection;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.data.DataStore;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.id.client.RamblerIdClient;
import ru.rambler.kassa.accounts.DeviceIdentity;
import ru.rambler.kassa.accounts.DeviceIdentityFactory;
import ru.rambler.kassa.sdk.BaseFragment;
import ru.rambler.kassa.sdk.BaseFragmentInjector;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.api.services.NetworkStateInjector;
import ru.rambler.kassa.sdk.api.services.NetworkStateReceiver;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.api.services.core.AccountServiceFactory;
import ru.rambler.kassa.sdk.api.services.core.ApplicationServices;
import ru.rambler.kassa.sdk.api.services.core.ApplicationServicesFactory;
import ru.rambler.kassa.sdk.api.services.core.CheckoutService;
import ru.rambler.kassa.sdk.api.services.core.CheckoutServiceFactory;
import ru.rambler.kassa.sdk.api.services.core.EventRepository;
import ru.rambler.kassa.sdk.api.services.core.EventRepositoryFactory;
import ru.rambler.kassa.sdk.api.services.core.LocationSearchService;
import ru.rambler.kassa.sdk.api.services.core.LocationSearchServiceFactory;
import ru.rambler.kassa.sdk.api.services.core.ScheduleService;
import ru.rambler.kassa.sdk.api.services.core.ScheduleServiceFactory;
import ru.rambler.kassa.sdk.api.services.core.ServicesBundle;
import ru.rambler.kassa.sdk.api.services.core.ServicesBundleFactory;
import ru.rambler.kassa.sdk.api.services.core.TicketService;
import ru.rambler.kassa.sdk.api.services.core.TicketServiceFactory;
import ru.rambler.kassa.sdk.auth.presenter.AuthDataPresenter;
import ru.rambler.kassa.sdk.auth.presenter.CaptchaPresenter;
import ru.rambler.kassa.sdk.auth.presenter.PaymentPresenter;
import ru.rambler.kassa.sdk.auth.presenter.RamblerUserAuthPresenter;
import ru.rambler.kassa.sdk.auth.presenter.RamblerUserPresenter;
import ru.rambler.kassa.sdk.auth.presenter.StoredCardsPresenter;
import ru.rambler.kassa.sdk.auth.view.AuthScreen;
import ru.rambler.kassa.sdk.auth.view.AuthScreenInjector;
import ru.rambler.kassa.sdk.auth.view.step.CaptchaScreen;
import ru.rambler.kassa.sdk.auth.view.step.CaptchaScreenInjector;
import ru.rambler.kassa.sdk.auth.view.step.ConfirmScreen;
import ru.rambler.kassa.sdk.auth.view.step.ConfirmScreenInjector;
import ru.rambler.kassa.sdk.auth.view.step.LoginScreen;
import ru.rambler.kassa.sdk.auth.view.step.LoginScreenInjector;
import ru.rambler.kassa.sdk.auth.view.step.PaymentScreen;
import ru.rambler.kassa.sdk.auth.view.step.PaymentScreenInjector;
import ru.rambler.kassa.sdk.auth.view.step.PhoneScreen;
import ru.rambler.kassa.sdk.auth.view.step.PhoneScreenInjector;
import ru.rambler.kassa.sdk.common.activities.BaseDrawerActivity;
import ru.rambler.kassa.sdk.common.activities.DrawerActivityBinder;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CardStorage;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.database.dao.EventDao;
import ru.rambler.kassa.sdk.database.dao.PlaceDao;
import ru.rambler.kassa.sdk.database.dao.TicketDao2;
import ru.rambler.kassa.sdk.database.dao.UserDao;
import ru.rambler.kassa.sdk.di.factory.ApiServiceFactory;
import ru.rambler.kassa.sdk.di.factory.AuthApiFactory;
import ru.rambler.kassa.sdk.di.factory.CityDaoFactory;
import ru.rambler.kassa.sdk.di.factory.ContextFactory;
import ru.rambler.kassa.sdk.di.factory.DaoModule;
import ru.rambler.kassa.sdk.di.factory.DataStoreFactory;
import ru.rambler.kassa.sdk.di.factory.DatabaseFactory;
import ru.rambler.kassa.sdk.di.factory.DatabaseHelperFactory;
import ru.rambler.kassa.sdk.di.factory.DomainRepositoryFactory;
import ru.rambler.kassa.sdk.di.factory.EventDaoFactory;
import ru.rambler.kassa.sdk.di.factory.NetworkStateFactory;
import ru.rambler.kassa.sdk.di.factory.OkHttpClientFactory;
import ru.rambler.kassa.sdk.di.factory.PaymentGatewayFactory;
import ru.rambler.kassa.sdk.di.factory.PaymentModule;
import ru.rambler.kassa.sdk.di.factory.PaymentProcessorFactory;
import ru.rambler.kassa.sdk.di.factory.PaymentSettingsFactory;
import ru.rambler.kassa.sdk.di.factory.PlaceDaoFactory;
import ru.rambler.kassa.sdk.di.factory.PlaceRepositoryFactory;
import ru.rambler.kassa.sdk.di.factory.RamblerIdClientFactory;
import ru.rambler.kassa.sdk.di.factory.RetrofitFactory;
import ru.rambler.kassa.sdk.di.factory.ZaltaFenAuthFactory;
import ru.rambler.kassa.sdk.di.factory.SdkConfigFactory;
import ru.rambler.kassa.sdk.di.factory.SdkModule;
import ru.rambler.kassa.sdk.di.factory.SdkStorageFactory;
import ru.rambler.kassa.sdk.di.factory.SdkStorageFactory2;
import ru.rambler.kassa.sdk.di.factory.StoredCardDaoFactory;
import ru.rambler.kassa.sdk.di.factory.TicketApiFactory;
import ru.rambler.kassa.sdk.di.factory.TicketRepositoryFactory;
import ru.rambler.kassa.sdk.di.factory.TokenStoreFactory;
import ru.rambler.kassa.sdk.di.factory.UserDaoFactory;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.CityDetectorFactory;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.geo.city.CityRepositoryFactory;
import ru.rambler.kassa.sdk.geo.city.LocationPermissions;
import ru.rambler.kassa.sdk.geo.city.LocationPermissionsFactory;
import ru.rambler.kassa.sdk.geo.citypicker.CityPickerFragment;
import ru.rambler.kassa.sdk.geo.citypicker.CityPickerFragmentInjector;
import ru.rambler.kassa.sdk.geo.citypicker.CityPickerPresenter;
import ru.rambler.kassa.sdk.geo.finder.CityFinder;
import ru.rambler.kassa.sdk.geo.finder.CityFinderFactory;
import ru.rambler.kassa.sdk.geo.location.LocationSource;
import ru.rambler.kassa.sdk.geo.location.LocationSourceFactory;
import ru.rambler.kassa.sdk.geo.map.MapHelper;
import ru.rambler.kassa.sdk.geo.map.view.CinemaMapFragment;
import ru.rambler.kassa.sdk.geo.map.view.CinemaMapFragmentInjector;
import ru.rambler.kassa.sdk.geo.map.view.MapFragment;
import ru.rambler.kassa.sdk.geo.map.view.MapFragmentInjector;
import ru.rambler.kassa.sdk.geo.map.view.PlacesMapActivity;
import ru.rambler.kassa.sdk.geo.map.view.PlaceInfoFragment;
import ru.rambler.kassa.sdk.geo.map.view.PlaceInfoFragmentInjector;
import ru.rambler.kassa.sdk.geo.map.view.PlacesMapInjector;
import ru.rambler.kassa.sdk.geo.locator.GeoLocator;
import ru.rambler.kassa.sdk.geo.widget.GeoWidget;
import ru.rambler.kassa.sdk.geo.widget.GeoWidgetInjector;
import ru.rambler.kassa.sdk.global_search.SearchFragment2;
import ru.rambler.kassa.sdk.global_search.SearchPresenterInjector;
import ru.rambler.kassa.sdk.global_search.mvp.SearchPresenter;
import ru.rambler.kassa.sdk.handler.BaseScreenHandler;
import ru.rambler.kassa.sdk.handler.DetailScreenHandler;
import ru.rambler.kassa.sdk.handler.ListScreenHandler;
import ru.rambler.kassa.sdk.presenter.MoviesPresenter;
import ru.rambler.kassa.sdk.handler.ScheduleScreenHandler;
import ru.rambler.kassa.sdk.handler.ScreenHandler;
import ru.rambler.kassa.sdk.handler.SettingsScreenHandler;
import ru.rambler.kassa.sdk.handler.SplashScreenHandler;
import ru.rambler.kassa.sdk.presenter.TicketsPresenter;
import ru.rambler.kassa.sdk.presenter.RefundPresenter;
import ru.rambler.kassa.sdk.order.CredentialsProvider;
import ru.rambler.kassa.sdk.order.CredentialsProviderFactory;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinatorFactory;
import ru.rambler.kassa.sdk.order.mapper.EventConverter;
import ru.rambler.kassa.sdk.order.mapper.EventConverterFactory;
import ru.rambler.kassa.sdk.order.mapper.OrderInfoConverter;
import ru.rambler.kassa.sdk.order.mapper.OrderInfoConverterFactory;
import ru.rambler.kassa.sdk.order.mapper.PlaceConverter;
import ru.rambler.kassa.sdk.order.mapper.PlaceConverterFactory;
import ru.rambler.kassa.sdk.order.ticket.PayedTicketPresenter;
import ru.rambler.kassa.sdk.order.ticket.PayedTicketFragment;
import ru.rambler.kassa.sdk.order.ticket.PayedTicketFragmentInjector;
import ru.rambler.kassa.sdk.screens.BaseListFragmentBinder;
import ru.rambler.kassa.sdk.screens.BaseScreen;
import ru.rambler.kassa.sdk.screens.BaseScreenInjector;
import ru.rambler.kassa.sdk.screens.DetailScreen;
import ru.rambler.kassa.sdk.screens.DetailScreenInjector;
import ru.rambler.kassa.sdk.screens.HandlerInjector;
import ru.rambler.kassa.sdk.screens.ListScreen;
import ru.rambler.kassa.sdk.screens.MoviesFragment2;
import ru.rambler.kassa.sdk.screens.MoviesFragmentBinder;
import ru.rambler.kassa.sdk.screens.RouterInjector;
import ru.rambler.kassa.sdk.screens.ScheduleScreen;
import ru.rambler.kassa.sdk.screens.ScheduleScreenInjector;
import ru.rambler.kassa.sdk.screens.ScreenWithHandler;
import ru.rambler.kassa.sdk.screens.ScreenWithHandlerInjector;
import ru.rambler.kassa.sdk.screens.SettingsScreen;
import ru.rambler.kassa.sdk.screens.SettingsScreenInjector;
import ru.rambler.kassa.sdk.screens.SplashScreen;
import ru.rambler.kassa.sdk.screens.SplashScreenInjector;
import ru.rambler.kassa.sdk.screens.TicketsFragment2;
import ru.rambler.kassa.sdk.screens.TicketsFragmentBinder;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.config.ConfigStorage;
import ru.rambler.kassa.sdk.config.ConfigStorageFactory;
import ru.rambler.kassa.sdk.session.SdkStorage;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.tickets.TicketDetailsFragment;
import ru.rambler.kassa.sdk.tickets.TicketDetailsFragmentInjector;
import ru.rambler.kassa.sdk.ui.PlaceholderProvider;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.ui.SessionControllerFactory;
import ru.rambler.kassa.sdk.ui.TimestampUpdater;

/**
 * Main application component
 * Provides dependencies to activities, fragments, controllers etc.
 */
public final class SdkComponent implements Component {

  /**
   * Memoized ScheduleService. Most screen handlers read it: the base, plain, list, detail,
   * settings, splash and schedule handlers.
   */
  private Provider<ScheduleService> eventsProvider;
  private Provider<AccountService> accountServiceProvider;
  private Provider<ru.rambler.kassa.sdk.api.services.core.CityRepository> cityProvider;
  private Provider<CheckoutService> apiServiceProvider;
  private Provider<ApplicationServices> seatsProvider;
  private Provider<EventRepository> tariffsProvider;
  private Provider<LocationSearchService> ticketSearchProvider;
  private Provider<TicketService> ticketSyncProvider;
  /**
   * Plain CityFinderFactory provider with no DoubleCheck wrapper, so caching on get() depends on
   * that factory alone.
   */
  private Provider<CityFinder> geoRepositoryFactory;
  /**
   * Plain LocationPermissionsFactory provider, also not memoized; it is passed on to the geo
   * repository, the location source and the city detector factory.
   */
  private Provider<LocationPermissions> geoLocator;
  /**
   * Plain CityDetectorFactory provider, handed to the remote services. getGeoService does not use
   * it and builds its own CityDetector on every call.
   */
  private Provider<CityDetector> geoSearchProvider;
  private Provider<LocationSource> geoApiProvider;
  /**
   * Memoized geo.city CityRepository, read by almost every handler and several injectors. It is a
   * different type from the api.services.core CityRepository held in cityProvider.
   */
  private Provider<CityRepository> geoService;

  /**
   * Returned as-is by ContextFactory.create, with no DoubleCheck wrapper, and passed to most
   * factories in initialize.
   */
  private Provider<Context> context;
  private Provider<AppPreferences> preferences;
  private Provider<SessionController> store;
  /**
   * AuthSession built by TokenStoreFactory on top of the session controller, and fed into the
   * OkHttpClient factory.
   */
  private Provider<AuthSession> httpClient;
  /**
   * DeviceIdentity from a plain factory; it is one of the OkHttpClient factory's inputs.
   */
  private Provider<DeviceIdentity> kassaClient;
  private Provider<StagePreferences> apiClientProvider;
  private Provider<NetworkState> netStateProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  /**
   * RetryHandlerProvider from AuthApiFactory on the session controller. It is passed to nearly
   * every remote service and to the payment settings.
   */
  private Provider<RetryHandlerProvider> buyTicketApiServiceProvider;
  private Provider<TicketOrderCoordinator> orderManagerProvider;
  private Provider<TicketDao2> ticketFilterProvider;
  private Provider<RamblerIdClient> idClientProvider;
  private Provider<PaymentProcessor> buyTicketRouterProvider;

  /**
   * Kept after initialize because createGeoLocator, createGeoMapPresenter and createGeoRepository
   * read the context straight from the module through ContextFactory.provideContext.
   */
  private final PaymentModule module;

  /**
   * Private; only Builder.build calls it, after the module requirement has been checked, so
   * initialize always receives a non-null PaymentModule.
   */
  private SdkComponent(PaymentModule module, SdkModule sdkModule, DaoModule daoModule) {
    this.module = module;
    initialize(module, sdkModule, daoModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the whole provider graph once per component. Order matters: each factory receives the
   * field value at the moment it is called, so a provider must be assigned before any line that
   * passes it on. Moving the geoService assignment below the CityRepositoryFactory call, for example,
   * would hand that factory null. DoubleCheck defers each first get() until someone asks for the
   * object.
   */
  private void initialize(PaymentModule module, SdkModule sdkModule, DaoModule daoModule) {
    // Assigned first because the database helper, preferences, session controller, geo types,
    // network state, OkHttpClient and several services all take it as an input.
    context = ContextFactory.create(module);
    // One DatabaseHelper per component. Every DAO factory below, the session controller and
    // several services share it, so they all use the same database instance.
    Provider<DatabaseHelper> databaseHelperProvider = DoubleCheck.provider(DatabaseHelperFactory.create(daoModule, context));
    preferences = DoubleCheck.provider(SdkStorageFactory2.create(sdkModule, context));
    // SdkConfig comes from a plain factory on the module. It feeds the session controller, the
    // gateway preferences, the HTTP client, the id client and the account service.
    Provider<SdkConfig> sdkConfigProvider = SdkConfigFactory.create(module);
    // Memoized auth client; in this method it is consumed only by SessionControllerFactory.
    Provider<zaltafen.sdk.auth.ZaltaFenAuthClient> zaltaFenAuthProvider = DoubleCheck.provider(ZaltaFenAuthFactory.create(sdkModule));
    // Must come after the database helper, preferences, config and auth client. The token store,
    // retry handler, credentials provider, account service and payment settings all read this
    // controller.
    store = DoubleCheck.provider(
        SessionControllerFactory.create(context, databaseHelperProvider, preferences, sdkConfigProvider, zaltaFenAuthProvider)
    );
    geoRepositoryFactory = CityFinderFactory.create(context);
    geoLocator = LocationPermissionsFactory.create(context, preferences);
    // One CityDao shared by geoService here and by cityProvider at the end of this method.
    Provider<CityDao> cityCacheProvider = DoubleCheck.provider(CityDaoFactory.create(daoModule, databaseHelperProvider));
    // Needs the two plain geo providers and both database providers, which is why it comes after
    // them.
    geoService = DoubleCheck.provider(
        CityRepositoryFactory.create(geoRepositoryFactory, geoLocator, databaseHelperProvider, cityCacheProvider)
    );
    netStateProvider = DoubleCheck.provider(NetworkStateFactory.create(sdkModule, context));
    // StagePreferences built from the module and SdkConfig. Both the HTTP client and Retrofit take
    // it, so it must be assigned before either.
    apiClientProvider = DoubleCheck.provider(PaymentGatewayFactory.create(sdkModule, sdkConfigProvider));
    kassaClient = DeviceIdentityFactory.create(context);
    httpClient = DoubleCheck.provider(TokenStoreFactory.create(sdkModule, store));
    // Must follow the gateway preferences, device identity, auth session and config. The resulting
    // single client is reused by Retrofit, the ticket cache and the payment settings.
    okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(sdkModule, context, apiClientProvider, kassaClient, httpClient, sdkConfigProvider));
    // Memoized Retrofit built on the gateway preferences and the shared OkHttpClient.
    Provider<Retrofit> retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(sdkModule, apiClientProvider, okHttpClientProvider));
    // One ApiService used by every remote service, the ticket API and the account service.
    Provider<ApiService> movieApiProvider = DoubleCheck.provider(ApiServiceFactory.create(sdkModule, retrofitProvider));
    // Plain provider of the ApiMapper, used alongside the ApiService by the remote services.
    Provider<ApiMapper> movieDomainConfigProvider = DomainRepositoryFactory.create(sdkModule);
    buyTicketApiServiceProvider = DoubleCheck.provider(AuthApiFactory.create(sdkModule, store));
    // Location source built on the context and the location permissions provider.
    geoApiProvider = DoubleCheck.provider(LocationSourceFactory.create(context, geoLocator));
    // Not memoized, and assigned before the five services that receive it, which are created next.
    geoSearchProvider = CityDetectorFactory.create(geoService, geoApiProvider, geoLocator, geoRepositoryFactory);
    // Schedule service wired from the API, mapper, retry handler, city detector and network state.
    eventsProvider = DoubleCheck.provider(
        ScheduleServiceFactory.create(movieApiProvider, movieDomainConfigProvider, buyTicketApiServiceProvider, geoSearchProvider, netStateProvider)
    );
    Provider<ServicesBundle> moviesRepositoryProvider = DoubleCheck.provider(ServicesBundleFactory.create(movieApiProvider, movieDomainConfigProvider, buyTicketApiServiceProvider, netStateProvider));
    seatsProvider = DoubleCheck.provider(
        ApplicationServicesFactory.create(context, movieApiProvider, movieDomainConfigProvider, buyTicketApiServiceProvider, geoSearchProvider, netStateProvider)
    );
    tariffsProvider = DoubleCheck.provider(
        EventRepositoryFactory.create(movieApiProvider, movieDomainConfigProvider, buyTicketApiServiceProvider, geoSearchProvider, netStateProvider)
    );
    // PlaceholderProvider.getInstance() is evaluated here, once, while initialize runs. The
    // checkout factory receives whatever it returns at that moment.
    apiServiceProvider = DoubleCheck.provider(
        CheckoutServiceFactory.create(context, movieApiProvider, movieDomainConfigProvider, buyTicketApiServiceProvider, PlaceholderProvider.getInstance(), geoSearchProvider, netStateProvider)
    );
    // The three converters are memoized singletons consumed only by the order coordinator.
    Provider<PlaceConverter> orderCartConverterProvider = DoubleCheck.provider(PlaceConverterFactory.create());
    Provider<EventConverter> orderItemConverterProvider = DoubleCheck.provider(EventConverterFactory.create());
    Provider<OrderInfoConverter> orderDetailsConverterProvider = DoubleCheck.provider(OrderInfoConverterFactory.create());
    // orderPaymentConverterProvider holds the UserDao. The credentials provider and the account
    // service share this one DAO instance.
    Provider<UserDao> orderPaymentConverterProvider = DoubleCheck.provider(UserDaoFactory.create(daoModule, databaseHelperProvider));
    // CredentialsProvider from a plain factory combining the session controller, preferences and
    // the UserDao.
    Provider<CredentialsProvider> orderRepositoryProvider = CredentialsProviderFactory.create(store, preferences, orderPaymentConverterProvider);
    Provider<DataStore> orderDataStoreProvider = DoubleCheck.provider(DataStoreFactory.create(sdkModule, context));
    // Requires all three converters, the credentials provider and the data store, so it is
    // assigned after them.
    orderManagerProvider = DoubleCheck.provider(
        TicketOrderCoordinatorFactory.create(orderCartConverterProvider, orderItemConverterProvider, orderDetailsConverterProvider, orderRepositoryProvider, orderDataStoreProvider)
    );
    ticketSearchProvider = DoubleCheck.provider(
        LocationSearchServiceFactory.create(movieApiProvider, movieDomainConfigProvider, buyTicketApiServiceProvider, geoSearchProvider, netStateProvider)
    );
    // Memoized PlaceDao, given to both the ticket DAO and the ticket service.
    Provider<PlaceDao> ticketMapperProvider = DoubleCheck.provider(
        PlaceDaoFactory.create(daoModule, databaseHelperProvider)
    );
    // Memoized EventDao, likewise shared by the ticket DAO and the ticket service.
    Provider<EventDao> ticketListProvider = DoubleCheck.provider(
        EventDaoFactory.create(daoModule, databaseHelperProvider)
    );
    // The ticket DAO receives the same PlaceDao and EventDao singletons that TicketServiceFactory
    // gets below. Both therefore work on one pair of DAO instances.
    ticketFilterProvider = DoubleCheck.provider(
        DatabaseFactory.create(daoModule, databaseHelperProvider, ticketMapperProvider, ticketListProvider)
    );
    // Ticket service. Its inputs include ticketFilterProvider, so that field must already be
    // assigned when this factory is called.
    ticketSyncProvider = DoubleCheck.provider(
        TicketServiceFactory.create(ticketMapperProvider, ticketListProvider, ticketFilterProvider, movieApiProvider, movieDomainConfigProvider, buyTicketApiServiceProvider, databaseHelperProvider, netStateProvider)
    );
    // databaseHelperProvider1 holds the CardStorage singleton; the account service is its only
    // consumer.
    Provider<CardStorage> databaseHelperProvider1 = DoubleCheck.provider(
        StoredCardDaoFactory.create(daoModule, databaseHelperProvider)
    );
    // Memoized id client built from the SDK module and SdkConfig, and exported by getIdClient.
    idClientProvider = DoubleCheck.provider(
        RamblerIdClientFactory.create(sdkModule, sdkConfigProvider)
    );
    // SdkStorage from a plain factory on the module, wrapped by the memoized ConfigStorage below.
    Provider<SdkStorage> networkProvider = SdkStorageFactory.create(module);
    Provider<ConfigStorage> networkMonitorProvider = DoubleCheck.provider(
        ConfigStorageFactory.create(networkProvider)
    );
    // Has the widest dependency list: card storage, id client, API, session controller, mapper,
    // retry handler, database, UserDao, network state, config and config storage. All of these are
    // assigned above it, and all auth presenters read it.
    accountServiceProvider = DoubleCheck.provider(
        AccountServiceFactory.create(databaseHelperProvider1, idClientProvider, movieApiProvider, store, movieDomainConfigProvider, buyTicketApiServiceProvider, databaseHelperProvider, orderPaymentConverterProvider, netStateProvider, sdkConfigProvider, networkMonitorProvider)
    );
    // TicketStore from TicketRepositoryFactory, using the database helper and the mapper.
    Provider<TicketStore> buyTicketCartProvider = DoubleCheck.provider(
        TicketRepositoryFactory.create(sdkModule, databaseHelperProvider, movieDomainConfigProvider)
    );
    // TicketCache from PlaceRepositoryFactory on the shared OkHttpClient. It must precede the
    // ticket API and payment settings, which both take it.
    Provider<TicketCache> buyTicketPaymentProvider = DoubleCheck.provider(
        PlaceRepositoryFactory.create(sdkModule, context, okHttpClientProvider)
    );
    // TicketApi built on the API, retry handler, mapper, network state and the ticket cache above.
    Provider<TicketApi> buyTicketCheckoutProvider = DoubleCheck.provider(
        TicketApiFactory.create(sdkModule, movieApiProvider, buyTicketApiServiceProvider, movieDomainConfigProvider, netStateProvider, buyTicketPaymentProvider)
    );
    // AppComponents gathers the HTTP client, session, retry handler, ticket store, ticket API,
    // network state and ticket cache into one memoized object. The payment processor below is
    // built from it.
    Provider<AppComponents> buyTicketFlowProvider = DoubleCheck.provider(
        PaymentSettingsFactory.create(module, okHttpClientProvider, store, buyTicketApiServiceProvider, buyTicketCartProvider, buyTicketCheckoutProvider, netStateProvider, buyTicketPaymentProvider)
    );
    // Memoized PaymentProcessor, exported by getBuyTicketFlow.
    buyTicketRouterProvider = DoubleCheck.provider(
        PaymentProcessorFactory.create(module, buyTicketFlowProvider)
    );
    // Fully qualified because the imported CityRepository name refers to the geo.city type. Placed
    // last since no other provider in initialize consumes it.
    cityProvider = DoubleCheck.provider(
        ru.rambler.kassa.sdk.api.services.core.CityRepositoryFactory.create(cityCacheProvider, movieApiProvider, buyTicketApiServiceProvider, movieDomainConfigProvider, geoService, netStateProvider)
    );
  }

  /**
   * Each inject overload only forwards to the injectMembers overload for its parameter type. Java
   * picks overloads at compile time, so an object passed as its base type receives only that base
   * type's fields.
   */
  @Override
  public void inject(BaseScreen baseScreen) {
    injectMembers(baseScreen);
  }

  @Override
  public void inject(ScreenWithHandler screenWithHandler) {
    injectMembers(screenWithHandler);
  }

  @Override
  public void inject(ListScreen listScreen) {
    injectMembers(listScreen);
  }

  @Override
  public void inject(DetailScreen detailScreen) {
    injectMembers(detailScreen);
  }

  @Override
  public void inject(MoviesFragment2 moviesFragment) {
    injectMembers(moviesFragment);
  }

  @Override
  public void inject(SettingsScreen settingsScreen) {
    injectMembers(settingsScreen);
  }

  @Override
  public void inject(SplashScreen splashScreen) {
    injectMembers(splashScreen);
  }

  @Override
  public void inject(SearchFragment2 searchFragment) {
    injectMembers(searchFragment);
  }

  @Override
  public void inject(TicketDetailsFragment ticketsView) {
    injectMembers(ticketsView);
  }

  @Override
  public void inject(TicketsFragment2 ticketsFragment) {
    injectMembers(ticketsFragment);
  }

  @Override
  public void inject(AuthScreen authScreen) {
    injectMembers(authScreen);
  }

  @Override
  public void inject(CaptchaScreen captchaScreen) {
    injectMembers(captchaScreen);
  }

  @Override
  public void inject(ConfirmScreen confirmScreen) {
    injectMembers(confirmScreen);
  }

  @Override
  public void inject(LoginScreen loginScreen) {
    injectMembers(loginScreen);
  }

  @Override
  public void inject(PaymentScreen paymentScreen) {
    injectMembers(paymentScreen);
  }

  @Override
  public void inject(PhoneScreen phoneScreen) {
    injectMembers(phoneScreen);
  }

  @Override
  public void inject(CinemaMapFragment cinemaMapFragment) {
    injectMembers(cinemaMapFragment);
  }

  @Override
  public void inject(CityPickerFragment cityPickerFragment) {
    injectMembers(cityPickerFragment);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    injectMembers(mapFragment);
  }

  @Override
  public void inject(ScheduleScreen scheduleScreen) {
    injectMembers(scheduleScreen);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectMembers(baseFragment);
  }

  @Override
  public void inject(PayedTicketFragment ticketOrderScreen) {
    injectMembers(ticketOrderScreen);
  }

  @Override
  public void inject(GeoWidget geoWidget) {
    injectMembers(geoWidget);
  }

  @Override
  public void inject(PlacesMapActivity placesMapActivity) {
    injectMembers(placesMapActivity);
  }

  @Override
  public void inject(NetworkStateReceiver networkStateReceiver) {
    injectMembers(networkStateReceiver);
  }

  @Override
  public void inject(BaseDrawerActivity baseDrawerActivity) {
    injectMembers(baseDrawerActivity);
  }

  /**
   * Sets its fields inline instead of through an injectMembers overload. It receives a freshly
   * built CityDetector and a new MapHelper.
   */
  @Override
  public void inject(PlaceInfoFragment placeInfoFragment) {
    PlaceInfoFragmentInjector.injectPlacesProvider(placeInfoFragment, getGeoService());
    PlaceInfoFragmentInjector.injectMapHelper(placeInfoFragment, createGeoMapPresenter());
  }

  // exported objects

  @Override
  public AccountService getSessionManager() {
    // Returns the memoized account service, so every caller shares one instance.
    return accountServiceProvider.get();
  }

  @Override
  public ru.rambler.kassa.sdk.api.services.core.CityRepository getTicketsHandler() {
    // Returns the api.services.core CityRepository singleton, not the geo.city repository.
    return cityProvider.get();
  }

  /**
   * Builds a new CityDetector on every call. It combines the memoized geo repository and location
   * source with a new LocationPermissions and a new CityFinder, both made from the module's
   * context. Two calls therefore give two distinct detectors that share the same repository and
   * location source.
   */
  @Override
  public CityDetector getGeoService() {
    return new CityDetector(
      geoService.get(),
      geoApiProvider.get(),
      createGeoLocator(),
      createGeoRepository()
    );
  }

  @Override
  public NetworkState getNetworkState() {
    // Memoized network state; NetworkStateReceiver gets this same instance through injectMembers.
    return netStateProvider.get();
  }

  @Override
  public SessionController getStore() {
    // Returns the single session controller that the token store and retry handler were built on.
    return store.get();
  }

  @Override
  public TicketOrderCoordinator getOrderManager() {
    return orderManagerProvider.get();
  }

  @Override
  public AppPreferences getPreferences() {
    return preferences.get();
  }

  @Override
  public TimestampUpdater getSdkInfo() {
    // A new TimestampUpdater on each call, always wrapping the same shared preferences.
    return new TimestampUpdater(preferences.get());
  }

  @Override
  public RamblerIdClient getIdClient() {
    return idClientProvider.get();
  }

  @Override
  public PaymentProcessor getBuyTicketFlow() {
    // Payment processor built from the AppComponents bundle in initialize.
    return buyTicketRouterProvider.get();
  }

  @Override
  public RetryHandlerProvider getBuyTicketApi() {
    return buyTicketApiServiceProvider.get();
  }

  @Override
  public StagePreferences getApiClient() {
    return apiClientProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    // The same OkHttpClient that Retrofit, the ticket cache and the payment settings use.
    return okHttpClientProvider.get();
  }

  /**
   * Each create method from here down returns a new object on every call, built from component
   * singletons. Two screens injected one after another get separate handlers that share the
   * session controller, repository, network state and service.
   */
  private BaseScreenHandler createBaseScreenHandler() {
    return new BaseScreenHandler(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      eventsProvider.get()
    );
  }

  private ScreenHandler createScreenHandler() {
    return new ScreenHandler(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      eventsProvider.get()
    );
  }

  /**
   * Pairs the memoized geo repository with a new CityDetector from getGeoService, so each router
   * has its own detector.
   */
  private GeoLocator createGeoRouter() {
    return new GeoLocator(
      geoService.get(),
      getGeoService()
    );
  }

  private ListScreenHandler createListScreenHandler() {
    return new ListScreenHandler(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      eventsProvider.get()
    );
  }

  private DetailScreenHandler createDetailScreenHandler() {
    return new DetailScreenHandler(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      eventsProvider.get()
    );
  }

  /**
   * Same shape as the screen handlers, but backed by the EventRepository in tariffsProvider
   * instead of the schedule service.
   */
  private MoviesPresenter createMoviesHandler() {
    return new MoviesPresenter(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      tariffsProvider.get()
    );
  }

  private SettingsScreenHandler createSettingsScreenHandler() {
    return new SettingsScreenHandler(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      eventsProvider.get()
    );
  }

  private SplashScreenHandler createSplashScreenHandler() {
    return new SplashScreenHandler(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      eventsProvider.get()
    );
  }

  /**
   * Uses the LocationSearchService as its fourth argument.
   */
  private SearchPresenter createGlobalSearchHandler() {
    return new SearchPresenter(
        store.get(),
        geoService.get(),
        netStateProvider.get(),
        ticketSearchProvider.get()
    );
  }

  /**
   * The only handler given both the ticket service and the ticket DAO. Both DAO-backed objects
   * share the PlaceDao and EventDao singletons.
   */
  private RefundPresenter createTicketsHandler() {
    return new RefundPresenter(
        store.get(),
        geoService.get(),
        netStateProvider.get(),
        ticketSyncProvider.get(),
        ticketFilterProvider.get()
    );
  }

  /**
   * Ticket list presenter backed by the ticket service alone.
   */
  private TicketsPresenter createTicketListHandler() {
    return new TicketsPresenter(
        store.get(),
        geoService.get(),
        netStateProvider.get(),
        ticketSyncProvider.get()
    );
  }

  /**
   * This presenter and the four auth presenters after it take the memoized account service as
   * their data source.
   */
  private PaymentPresenter createPaymentPresenter() {
    return new PaymentPresenter(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      accountServiceProvider.get()
    );
  }

  private CaptchaPresenter createCaptchaPresenter() {
    return new CaptchaPresenter(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      accountServiceProvider.get()
    );
  }

  private StoredCardsPresenter createStoredCardsPresenter() {
    return new StoredCardsPresenter(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      accountServiceProvider.get()
    );
  }

  private AuthDataPresenter createAuthDataPresenter() {
    return new AuthDataPresenter(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      accountServiceProvider.get()
    );
  }

  private RamblerUserPresenter createRamblerUserPresenter() {
    return new RamblerUserPresenter(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      accountServiceProvider.get()
    );
  }

  /**
   * Argument order differs from the other auth presenters: the account service comes second,
   * before the repository and network state.
   */
  private RamblerUserAuthPresenter createRamblerUserAuthPresenter() {
    return new RamblerUserAuthPresenter(
      store.get(),
      accountServiceProvider.get(),
      geoService.get(),
      netStateProvider.get()
    );
  }

  /**
   * Does not go through the geoLocator provider. It builds a new LocationPermissions from the
   * module's context and the shared preferences on each call.
   */
  private LocationPermissions createGeoLocator() {
    return new LocationPermissions(
      ContextFactory.provideContext(module),
      preferences.get()
    );
  }

  /**
   * New MapHelper per call, made from the module's context.
   */
  private MapHelper createGeoMapPresenter() {
    return new MapHelper(
      ContextFactory.provideContext(module)
    );
  }

  /**
   * geoService.get() appears twice, second and fifth. DoubleCheck returns the same instance both
   * times, so the presenter receives one repository object in both slots, plus the core city
   * repository from cityProvider.
   */
  private CityPickerPresenter createCityPickerPresenter() {
    return new CityPickerPresenter(
      store.get(),
      geoService.get(),
      netStateProvider.get(),
      cityProvider.get(),
      geoService.get()
    );
  }

  private ScheduleScreenHandler createScheduleScreenHandler() {
    return new ScheduleScreenHandler(
        store.get(),
        geoService.get(),
        netStateProvider.get(),
        eventsProvider.get()
    );
  }

  /**
   * Ticket order presenter that additionally receives the shared preferences.
   */
  private PayedTicketPresenter createTicketOrderHandler() {
    return new PayedTicketPresenter(
        store.get(),
        geoService.get(),
        netStateProvider.get(),
        ticketSyncProvider.get(),
        preferences.get()
    );
  }

  /**
   * New CityFinder per call; used by getGeoService.
   */
  private CityFinder createGeoRepository() {
    return new CityFinder(
      ContextFactory.provideContext(module)
    );
  }

  // injection methods

  private BaseScreen injectMembers(BaseScreen instance) {
    // Each injectMembers returns the instance it was given after setting its fields through the
    // static helper classes.
    BaseScreenInjector.setHandler(instance, createBaseScreenHandler());
    return instance;
  }

  private ScreenWithHandler injectMembers(ScreenWithHandler instance) {
    ScreenWithHandlerInjector.setHandler(instance, createScreenHandler());
    return instance;
  }

  /**
   * Router first, then handler. Both are new objects created for this injection.
   */
  private ListScreen injectMembers(ListScreen instance) {
    RouterInjector.setRouter(instance, createGeoRouter());
    HandlerInjector.setHandler(instance, createListScreenHandler());
    return instance;
  }

  private DetailScreen injectMembers(DetailScreen instance) {
    RouterInjector.setRouter(instance, createGeoRouter());
    DetailScreenInjector.setHandler(instance, createDetailScreenHandler());
    return instance;
  }

  /**
   * createGeoRouter calls getGeoService internally, and the next line calls it again. The router's
   * detector and the fragment's city locator are therefore two distinct CityDetector objects over
   * the same repository and location source.
   */
  private MoviesFragment2 injectMembers(MoviesFragment2 instance) {
    BaseListFragmentBinder.setGeoLocator(instance, createGeoRouter());
    BaseListFragmentBinder.setCityLocator(instance, getGeoService());
    MoviesFragmentBinder.setPresenter(instance, createMoviesHandler());
    return instance;
  }

  private SettingsScreen injectMembers(SettingsScreen instance) {
    RouterInjector.setRouter(instance, createGeoRouter());
    SettingsScreenInjector.setHandler(instance, createSettingsScreenHandler());
    return instance;
  }

  private SplashScreen injectMembers(SplashScreen instance) {
    SplashScreenInjector.setHandler(instance, createSplashScreenHandler());
    return instance;
  }

  private SearchFragment2 injectMembers(SearchFragment2 instance) {
    SearchPresenterInjector.injectPresenter(instance, createGlobalSearchHandler());
    return instance;
  }

  private TicketDetailsFragment injectMembers(TicketDetailsFragment instance) {
    TicketDetailsFragmentInjector.injectPresenter(instance, createTicketsHandler());
    return instance;
  }

  private TicketsFragment2 injectMembers(TicketsFragment2 instance) {
    TicketsFragmentBinder.setPresenter(instance, createTicketListHandler());
    // The auth helper is the session controller singleton and the sync status is the shared
    // preferences, so every TicketsFragment2 sees the same two objects.
    TicketsFragmentBinder.setAuthHelper(instance, store.get());
    TicketsFragmentBinder.setSyncStatus(instance, preferences.get());
    return instance;
  }

  private AuthScreen injectMembers(AuthScreen instance) {
    // A new payment presenter, alongside the shared session controller as auth helper.
    AuthScreenInjector.setPresenter(instance, createPaymentPresenter());
    AuthScreenInjector.setAuthHelper(instance, store.get());
    return instance;
  }

  private CaptchaScreen injectMembers(CaptchaScreen instance) {
    CaptchaScreenInjector.setPresenter(instance, createCaptchaPresenter());
    return instance;
  }

  private ConfirmScreen injectMembers(ConfirmScreen instance) {
    // The confirm screen is given the stored-cards presenter, plus the shared session controller.
    ConfirmScreenInjector.setPresenter(instance, createStoredCardsPresenter());
    ConfirmScreenInjector.setAuthHelper(instance, store.get());
    return instance;
  }

  private LoginScreen injectMembers(LoginScreen instance) {
    LoginScreenInjector.setPresenter(instance, createAuthDataPresenter());
    return instance;
  }

  private PaymentScreen injectMembers(PaymentScreen instance) {
    PaymentScreenInjector.setPresenter(instance, createRamblerUserPresenter());
    return instance;
  }

  private PhoneScreen injectMembers(PhoneScreen instance) {
    PhoneScreenInjector.setPresenter(instance, createRamblerUserAuthPresenter());
    return instance;
  }

  private CinemaMapFragment injectMembers(CinemaMapFragment instance) {
    // All three injected objects are built fresh for this fragment.
    CinemaMapFragmentInjector.setLocationSource(instance, getGeoService());
    CinemaMapFragmentInjector.setPermissionHelper(instance, createGeoLocator());
    CinemaMapFragmentInjector.setMapRenderer(instance, createGeoMapPresenter());
    return instance;
  }

  private CityPickerFragment injectMembers(CityPickerFragment instance) {
    // The presenter and the location source are built separately, so each holds its own
    // CityDetector.
    CityPickerFragmentInjector.setPresenter(instance, createCityPickerPresenter());
    CityPickerFragmentInjector.setLocationSource(instance, getGeoService());
    return instance;
  }

  private MapFragment injectMembers(MapFragment instance) {
    MapFragmentInjector.setLocationSource(instance, getGeoService());
    MapFragmentInjector.setMapRenderer(instance, createGeoMapPresenter());
    return instance;
  }

  private ScheduleScreen injectMembers(ScheduleScreen instance) {
    ScheduleScreenInjector.setHandler(instance, createScheduleScreenHandler());
    return instance;
  }

  private BaseFragment injectMembers(BaseFragment instance) {
    // Only singletons are set here, so repeated injection of any BaseFragment gives the same
    // repository and order coordinator.
    BaseFragmentInjector.setCityRepository(instance, geoService.get());
    BaseFragmentInjector.setOrderManager(instance, orderManagerProvider.get());
    return instance;
  }

  private PayedTicketFragment injectMembers(PayedTicketFragment instance) {
    PayedTicketFragmentInjector.injectPresenter(instance, createTicketOrderHandler());
    return instance;
  }

  private GeoWidget injectMembers(GeoWidget instance) {
    // A fresh detector and permissions object, plus the geo repository singleton as settings.
    GeoWidgetInjector.setLocationSource(instance, getGeoService());
    GeoWidgetInjector.setPermissionHelper(instance, createGeoLocator());
    GeoWidgetInjector.setSettings(instance, geoService.get());
    return instance;
  }

  private PlacesMapActivity injectMembers(PlacesMapActivity instance) {
    // Same three-part wiring as the map fragments, each part built anew.
    PlacesMapInjector.injectPlacesProvider(instance, getGeoService());
    PlacesMapInjector.injectLocationHelper(instance, createGeoLocator());
    PlacesMapInjector.injectMapHelper(instance, createGeoMapPresenter());
    return instance;
  }

  private NetworkStateReceiver injectMembers(NetworkStateReceiver instance) {
    // Every receiver gets the one memoized network state that getNetworkState also returns.
    NetworkStateInjector.injectNetworkState(instance, netStateProvider.get());
    return instance;
  }

  private BaseDrawerActivity injectMembers(BaseDrawerActivity instance) {
    // Sets the shared geo repository, the same object BaseFragment receives.
    DrawerActivityBinder.setCityRepository(instance, geoService.get());
    return instance;
  }

  /**
   * Modules builder
   */
  public static final class Builder {

    /**
     * Only build assigns sdkModule and daoModule. A later build on the same Builder reuses the
     * instances made by the first build.
     */
    private SdkModule sdkModule;
    private DaoModule daoModule;
    private PaymentModule module;

    private Builder() { }

    public Builder module(PaymentModule module) {
      // checkNotNull throws NullPointerException at once on a null module, before build is
      // reached.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Component build() {
      // Throws IllegalStateException if module was never called, so a component cannot exist
      // without a PaymentModule.
      Preconditions.checkBuilderRequirement(module, PaymentModule.class);
      // The two checks are independent ifs despite sharing a line; each default is created only
      // when its field is still null.
      if (sdkModule == null) {
        this.sdkModule = new SdkModule();
      } if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      // Each build returns a new component with its own set of DoubleCheck singletons, so two
      // built components share no memoized objects.
      return new SdkComponent(module, sdkModule, daoModule);
    }
  }
}
