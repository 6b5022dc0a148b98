/*
 * Builds one object graph for the ticket-buying app from an AppModule2, a FeatureModule and a
 * SessionNotificationComponent. It hands out presenters and fills fields of activities, fragments,
 * views and adapters. Builder collects the inputs and calls the private constructor, which runs
 * initialize once; initialize creates every provider field in dependency order, and after that the
 * fields are only read. Most providers are wrapped in DoubleCheck, so the first get() creates the
 * object and every later get(), from any method, returns that same instance. Presenter getters
 * build a new presenter on each call from those shared objects, and each inject method forwards to
 * a private helper that sets fields through static injector classes.
 */
package ru.rambler.buyticket.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.rambler.buyticket.di.factory.FeatureModule;
import ru.rambler.buyticket.di.factory.BuyTicketApiServiceFactory;
import ru.rambler.buyticket.di.factory.UtilsHelperFactory;
import ru.rambler.buyticket.di.factory.CheckoutScreenFactory;
import ru.rambler.buyticket.di.factory.CardStoreFactory;
import ru.rambler.buyticket.di.factory.RetrofitFactory;
import ru.rambler.buyticket.di.factory.StoredCardManagerFactory;
import ru.rambler.buyticket.di.factory.AppModule2;
import ru.rambler.buyticket.di.factory.AppModule_ProvideAppComponentsFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideAppSettingsFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideAuthSessionFactory;
import ru.rambler.buyticket.di.factory.CheckoutInteractorFactory;
import ru.rambler.buyticket.di.factory.CardMapperFactory;
import ru.rambler.buyticket.di.factory.BuyTicketRepositoryFactory;
import ru.rambler.buyticket.di.factory.CardInteractorFactory;
import ru.rambler.buyticket.di.factory.CacheFactory;
import ru.rambler.buyticket.di.factory.RepositoryFactory;
import ru.rambler.buyticket.di.factory.RemoteSourceFactory;
import ru.rambler.buyticket.di.factory.InteractorFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideCheckoutBubbleMapperFactory;
import ru.rambler.buyticket.di.factory.NetworkGatewayFactory;
import ru.rambler.buyticket.di.factory.CheckoutFactory;
import ru.rambler.buyticket.di.factory.BasketInteractorFactory;
import ru.rambler.buyticket.di.factory.AnalyticsFactory;
import ru.rambler.buyticket.di.factory.UseCaseFactory;
import ru.rambler.buyticket.di.factory.OrderFactory;
import ru.rambler.buyticket.di.factory.ContextFactory;
import ru.rambler.buyticket.di.factory.GoodsCacheFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideNetworkStateFactory;
import ru.rambler.buyticket.di.factory.SettingsFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideOkHttpClientFactory;
import ru.rambler.buyticket.di.factory.ConfigFactory;
import ru.rambler.buyticket.di.factory.UtilsFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvidePreferencesFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideRequestCreatorFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideSettingsRepositoryFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideSettingsSourceFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideSharedPreferencesFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideSharedPrefsFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideTicketApiFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideTicketCacheFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideTicketRepositoryFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideTicketStoreFactory;
import ru.rambler.buyticket.di.factory.AppModule_ProvideTicketsRepositoryFactory;
import ru.rambler.buyticket.di.factory.ComboStorageFactory;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.networkstate.NetworkStateReceiver;
import ru.rambler.buyticket.api.networkstate.NetworkStateReceiverInjector;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.api.service.StoredCardManager;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.data.mapper.ColorsConfigMapper;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.Preferences;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.SettingsStore;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;
import ru.rambler.buyticket.domain.storage.ColorsConfig;
import ru.rambler.buyticket.domain.storage.GoodsCache;
import ru.rambler.buyticket.storage.SettingsSource;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.buyticket.domain.interactor.CardInteractor;
import ru.rambler.buyticket.domain.interactor.GetPersonalizationSettingsInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutAgreementInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutHeaderInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPaymentInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPromoInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutTicketInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.buyticket.repository.FanRepository;
import ru.rambler.buyticket.repository.FanRepositoryFactory;
import ru.rambler.buyticket.repository.HallRepository;
import ru.rambler.buyticket.repository.HallRepositoryFactory;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.repository.OrderRepositoryFactory;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.presentation.navigation.RequestCacheModule;
import ru.rambler.buyticket.presentation.screens.addbonuscard.AddBonusCardActivity;
import ru.rambler.buyticket.presentation.screens.addbonuscard.AddBonusCardInjector;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardActivity;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardActivityInjector;
import ru.rambler.buyticket.presentation.screens.bonus.BonusCardPresenter;
import ru.rambler.buyticket.presentation.screens.catalog.CatalogPresenter;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutBubbleMapper;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutFragment;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutFragmentBinder;
import ru.rambler.buyticket.presentation.screens.checkout.GooglePayChecker;
import ru.rambler.buyticket.presentation.screens.checkout.GooglePayCheckerFactory;
import ru.rambler.buyticket.presentation.screens.checkout.ImageUrlBuilder;
import ru.rambler.buyticket.presentation.screens.concessions.categories.ConcessionCategoryPresenter;
import ru.rambler.buyticket.presentation.screens.concessions.items.ConcessionItemsPresenter;
import ru.rambler.buyticket.presentation.screens.concessions.more_items.MoreConcessionsPresenter;
import ru.rambler.buyticket.presentation.screens.covid.PersonalizationPresenter;
import ru.rambler.buyticket.presentation.screens.discount.presenter.DiscountTicketPresenter;
import ru.rambler.buyticket.presentation.screens.discount.presenter.DiscountTicketPresenterInjector;
import ru.rambler.buyticket.presentation.screens.freeseating.FreeSeatingPresenter;
import ru.rambler.buyticket.presentation.screens.glasses.GlassesPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.GoodsPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.GoodsPresenterSetters;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboItemAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboItemAdapterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboOptionAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboOptionAdapterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboOptionGroupsAdapterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ComboOptionsGroupAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ConcessionsAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.ConcessionsAdapterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.DiscountBannersAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.DiscountsAdapterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarCategoryAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarComboPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarComboPresenterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainPresenter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackBarMainPresenterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.SnackCategoryAdapterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboFinalFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboFinalFragmentInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboSummaryAdapter;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.ComboSummaryAdapterInjector;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.TutorialStateStore;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.concession.ChooseConcessionDialogFragment;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.concession.NavigatorBinder;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.GoodsListAdapter;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartPresenter;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.ShoppingCartPresenterInjector;
import ru.rambler.buyticket.presentation.screens.goods.shoppingcart.SnackAdapterInjector;
import ru.rambler.buyticket.presentation.screens.identification.FanIdentifyPresenter;
import ru.rambler.buyticket.presentation.screens.level.LevelsListPresenter;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.PrimaryLevelMapPresenter;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.PrimaryLevelMapPresenterFactory;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.PrimaryLevelMapPresenterInjector;
import ru.rambler.buyticket.presentation.screens.levelmap.secondary.SecondaryLevelMapPresenter;
import ru.rambler.buyticket.presentation.screens.main.OrderActivity;
import ru.rambler.buyticket.presentation.screens.main.OrderActivityInjector;
import ru.rambler.buyticket.presentation.screens.main.SessionInfoPresenter;
import ru.rambler.buyticket.presentation.screens.order.OrderFragment;
import ru.rambler.buyticket.presentation.screens.order.OrderFragmentFieldSetter;
import ru.rambler.buyticket.presentation.screens.order.OrderPresenter;
import ru.rambler.buyticket.presentation.screens.order.ExpressCheckout.ExpressCheckoutPresenter;
import ru.rambler.buyticket.presentation.screens.pickers.PlacePickerPresenter;
import ru.rambler.buyticket.presentation.screens.pickers.RowPickerPresenter;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.CooldownPresenter;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.PromoCodePresenter;
import ru.rambler.buyticket.presentation.screens.promocode.presenter.SmsCodePresenter;
import ru.rambler.buyticket.presentation.screens.stadium.StadiumPresenter;
import ru.rambler.buyticket.presentation.screens.tickets.TicketsPresenter;
import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivity;
import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivityInjector;
import ru.rambler.buyticket.presentation.screens.tickets.full.TicketPresenter;
import ru.rambler.buyticket.presentation.screens.tickets_concessions.TicketsConcessionsPresenter;
import ru.rambler.buyticket.presentation.screens.tickets_concessions.TicketsConcessionsPresenter_Factory;
import ru.rambler.buyticket.presentation.screens.tickets_concessions.TicketsConcessionsPresenter_MembersInjector;
import ru.rambler.buyticket.presentation.screens.payment_webview.WebViewPaymentPresenter;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;
import ru.rambler.buyticket.presentation.widget.rating.RatingDialog;
import ru.rambler.buyticket.presentation.widget.rating.RatingDialogInjector;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapBinder;
import ru.rambler.buyticket.presentation.widget.seats_picker.PlaceMapView;
import ru.rambler.buyticket.utils.AppSettings;
import ru.rambler.buyticket.utils.NewsCheckboxResolver;
import ru.rambler.buyticket.utils.ObservableHolder;
import ru.rambler.buyticket.utils.PicassoHelper;
import ru.rambler.buyticket.utils.RequestCreator;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayServiceFactory;
import ru.rambler.kassa.accounts.DeviceIdentity;
import ru.rambler.kassa.accounts.DeviceIdentityFactory;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.AnalyticsTracker;
import ru.rambler.kassa.debug.DebugPresenter;

/**
 * Dagger component that wires the application modules and the session component
 * into presenters, screens and injectable views.
 */
public final class DaggerAppComponent implements MainComponent {
    /**
     * Supplies the AuthSession. It feeds the OkHttp client and is also passed straight to
     * OrderPresenter, ExpressCheckoutPresenter and DebugPresenter, so all of them see the same
     * session object.
     */
    private Provider<AuthSession> apiConfigProvider;
    /**
     * Holds the AppComponents provider. It is the first provider created because the network
     * state, auth session, OkHttp, ticket API, ticket store and ticket cache factories all take it
     * as an input.
     */
    private Provider<AppComponents> apiModule;
    private Provider<BuyTicketApiService> buyTicketApiProvider;
    private Provider<BonusCardsSource> buyTicketRepositoryProvider;
    private Provider<BonusCardsInteractor> bonusCardsInteractorProvider;
    private Provider<BonusCardsMapper> bonusCardsMapperProvider;
    private Provider<CheckoutAgreementInteractor> checkoutAgreementInteractorProvider;
    private Provider<CheckoutBubbleMapper> checkoutBubbleMapperProvider;
    private Provider<CheckoutErrorMapper> checkoutErrorMapperProvider;
    private Provider<CheckoutHeaderInteractor> checkoutHeaderInteractorProvider;
    private Provider<CheckoutPaymentInteractor> checkoutPaymentInteractorProvider;
    private Provider<CheckoutPromoInteractor> checkoutPromoInteractorProvider;
    private Provider<ImageUrlBuilder> checkoutScreenProvider;
    private Provider<CheckoutFormatter> checkoutFormatterProvider;
    private Provider<CheckoutTicketInteractor> checkoutTicketInteractorProvider;
    private Provider<CheckoutUserInteractor> checkoutUserInteractorProvider;
    private Provider<ColorsConfig> cardManagerProvider;
    private Provider<GetPersonalizationSettingsInteractor> cardSessionProvider;
    private Provider<ColorsConfigMapper> cardStorageProvider;
    private Provider<CardInteractor> cardInteractorProvider;
    private Provider<PaymentProcessor> configProvider;
    private Provider<Context> contextProvider;
    /**
     * Not wrapped in DoubleCheck in initialize, so this component adds no caching of its own for
     * DeviceIdentity. Only the OkHttp factory reads it.
     */
    private Provider<DeviceIdentity> kassaProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<TutorialStateStore> tutorialStateStoreProvider;

    private Provider<RequestCreator> utilsProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<FanRepository> fanRepositoryProvider;
    private Provider<HallRepository> hallRepositoryProvider;

    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<GoodsCache> goodsCacheProvider;
    private Provider<GooglePayService> googlePayServiceProvider;
    private Provider<GooglePayChecker> googlePayCheckerProvider;
    private Provider<NetworkState> networkStateProvider;
    /**
     * Provides the ObservableHolder built by SettingsFactory. The same cached instance is set into
     * OrderActivity, BonusCardActivity, PlaceMapView and OrderFragment.
     */
    private Provider<ObservableHolder> newsCheckboxResolverProvider2;
    private Provider<PicassoHelper> picassoHelperProvider;
    private Provider<Preferences> preferencesProvider;

    private Provider<RequestCache> requestCacheProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<StagePreferences> sharedPrefsProvider;
    private Provider<SettingsStore> settingsRepositoryProvider;
    private Provider<SettingsSource> settingsSourceProvider;
    private Provider<StoredCardManager> storedCardManagerProvider;

    private Provider<TicketApi> ticketApiProvider;
    private Provider<TicketCache> ticketCacheProvider;
    private Provider<TicketDataMapper> ticketDataProvider;
    /**
     * Typed as ResourceManager. Most checkout interactors, the bubble and error mappers and
     * several presenters are built from it, so it must exist before them in initialize.
     */
    private Provider<ResourceManager> ticketRepositoryProvider;
    /**
     * Typed as TicketRepository and built from ticketApiProvider plus ticketStoreProvider. It is
     * served by getTicketFormatter and the ticket presenters.
     */
    private Provider<TicketRepository> ticketsRepositoryProvider;
    private Provider<TicketStore> ticketStoreProvider;
    /**
     * This field holds the SessionNotificationComponent passed to the builder, not an AppModule.
     * The only place it is read is getTicketsPresenter().
     */
    private final SessionNotificationComponent appModule;

    /**
     * Private, so instances come only from Builder.build, which has already checked that the
     * module and the session component are non-null. The field is assigned before initialize runs,
     * although initialize itself does not read it.
     */
    private DaggerAppComponent(AppModule2 appModule, FeatureModule apiModule, SessionNotificationComponent sessionNotificationComponent) {
        this.appModule = sessionNotificationComponent;
        initialize(appModule, apiModule, sessionNotificationComponent);
    }

    /**
     * Returns a fresh Builder with nothing set. The caller must supply appModule and apiComponent
     * before build, or build fails.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new GooglePayService on every call from the cached Context. Each presenter that
     * receives it therefore holds its own instance, unlike the shared objects from the DoubleCheck
     * providers.
     */
    private GooglePayService createCardCheckboxHelper() {
        return new GooglePayService(this.contextProvider.get());
    }

    /**
     * Creates a new NewsCheckboxResolver per call, wrapping the cached PaymentProcessor from
     * configProvider. It is only passed to OrderPresenter.
     */
    private NewsCheckboxResolver createNewsCheckboxResolver() {
        return new NewsCheckboxResolver(this.configProvider.get());
    }

    // Providers are created in dependency order; most of them are cached with DoubleCheck.
    private void initialize(AppModule2 appModule, FeatureModule apiModule, SessionNotificationComponent sessionNotificationComponent) {
        // Each factory receives the current value of the provider fields passed to it. Moving a
        // line above the one that assigns one of its inputs would hand that factory null, so this
        // order must be kept when adding bindings.
        this.apiModule = DoubleCheck.provider(AppModule_ProvideAppComponentsFactory.create(appModule));
        this.networkStateProvider = DoubleCheck.provider(AppModule_ProvideNetworkStateFactory.create(appModule, this.apiModule));
        // FeatureModule supplies the TicketDataMapper. Order, hall and fan repositories below all
        // take this same cached mapper.
        this.ticketDataProvider = DoubleCheck.provider(CardStoreFactory.create(apiModule));
        this.sharedPrefsProvider = DoubleCheck.provider(AppModule_ProvideSharedPrefsFactory.create(appModule));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
        // DeviceIdentityFactory wraps the context provider directly. Without DoubleCheck, whether
        // repeated get() calls share one DeviceIdentity depends on that factory alone.
        this.kassaProvider = DeviceIdentityFactory.create(this.contextProvider);
        this.apiConfigProvider = DoubleCheck.provider(AppModule_ProvideAuthSessionFactory.create(appModule, this.apiModule));
        // The OkHttp client needs five inputs: the module, the AppComponents, the
        // StagePreferences, the DeviceIdentity and the AuthSession. All of them are assigned on
        // the lines above.
        this.okHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModule, this.apiModule, this.sharedPrefsProvider, this.kassaProvider, this.apiConfigProvider));
        // Retrofit is built on the single cached OkHttp client. BuyTicketApiService here and
        // StoredCardManager further down both come from this same Retrofit instance.
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(apiModule, this.sharedPrefsProvider, this.okHttpClientProvider));
        this.buyTicketApiProvider = DoubleCheck.provider(BuyTicketApiServiceFactory.create(apiModule, this.retrofitProvider));
        this.utilsProvider = DoubleCheck.provider(AppModule_ProvideRequestCreatorFactory.create(appModule));
        // RequestCacheModule.provideRequestCache() is a static call taking no module instance. The
        // DoubleCheck wrapper makes getCheckoutStorage and OrderRepository share one RequestCache.
        this.requestCacheProvider = DoubleCheck.provider(RequestCacheModule.provideRequestCache());
        // OrderRepository combines the mapper, API service, RequestCreator, NetworkState and
        // RequestCache, so all five must already be assigned. It is the dependency read by the
        // largest number of presenters and injectors in this component.
        this.orderRepositoryProvider = DoubleCheck.provider(OrderRepositoryFactory.create(this.ticketDataProvider, this.buyTicketApiProvider, this.utilsProvider, this.networkStateProvider, this.requestCacheProvider));
        this.goodsCacheProvider = DoubleCheck.provider(GoodsCacheFactory.create(appModule));
        // The card interactor is built from the goods cache created on the line above.
        // PrimaryLevelMapPresenter receives it twice, once through its constructor and once as a
        // field, and both are the same cached object.
        this.cardInteractorProvider = DoubleCheck.provider(CardInteractorFactory.create(appModule, this.goodsCacheProvider));
        this.appSettingsProvider = DoubleCheck.provider(AppModule_ProvideAppSettingsFactory.create(appModule, this.contextProvider));
        this.hallRepositoryProvider = DoubleCheck.provider(HallRepositoryFactory.create(this.contextProvider, this.ticketDataProvider, this.buyTicketApiProvider, this.networkStateProvider));
        this.configProvider = DoubleCheck.provider(ConfigFactory.create(appModule));
        this.preferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(appModule, this.contextProvider));
        // The settings repository wraps the Preferences provider from the previous line.
        // OrderPresenter and the checkout ticket interactor both read this shared SettingsStore.
        this.settingsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideSettingsRepositoryFactory.create(appModule, this.preferencesProvider));
        this.fanRepositoryProvider = DoubleCheck.provider(FanRepositoryFactory.create(this.buyTicketApiProvider, this.ticketDataProvider, this.networkStateProvider));
        this.ticketApiProvider = DoubleCheck.provider(AppModule_ProvideTicketApiFactory.create(appModule, this.apiModule));
        this.ticketStoreProvider = DoubleCheck.provider(AppModule_ProvideTicketStoreFactory.create(appModule, this.apiModule));
        // Built from ticketApiProvider and ticketStoreProvider, which is why those two lines come
        // first.
        this.ticketsRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTicketsRepositoryFactory.create(appModule, this.ticketApiProvider, this.ticketStoreProvider));
        // The ticket cache reuses the shared OkHttp client rather than building a second one.
        this.ticketCacheProvider = DoubleCheck.provider(AppModule_ProvideTicketCacheFactory.create(appModule, this.apiModule, this.okHttpClientProvider));
        this.ticketRepositoryProvider = DoubleCheck.provider(AppModule_ProvideTicketRepositoryFactory.create(appModule, this.contextProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModule));
        this.settingsSourceProvider = DoubleCheck.provider(AppModule_ProvideSettingsSourceFactory.create(appModule, this.buyTicketApiProvider, this.networkStateProvider));
        // Produces the GetPersonalizationSettingsInteractor from the settings source on the
        // previous line. Only personalizationPresenter reads it.
        this.cardSessionProvider = DoubleCheck.provider(RepositoryFactory.create(appModule, this.settingsSourceProvider));
        this.storedCardManagerProvider = DoubleCheck.provider(StoredCardManagerFactory.create(apiModule, this.retrofitProvider));
        this.cardStorageProvider = DoubleCheck.provider(RemoteSourceFactory.create(appModule));
        // Three-step chain: cardStorageProvider feeds cardManagerProvider, which together with
        // sharedPreferencesProvider feeds newsCheckboxResolverProvider2 on the next line.
        // Reordering these three lines would pass a null provider.
        this.cardManagerProvider = DoubleCheck.provider(CacheFactory.create(appModule, this.ticketRepositoryProvider, this.cardStorageProvider));
        this.newsCheckboxResolverProvider2 = DoubleCheck.provider(SettingsFactory.create(appModule, this.cardManagerProvider, this.sharedPreferencesProvider));
        // The TutorialStateStore shares the same SharedPreferences provider as the
        // ObservableHolder above. It is set only into SnackBarComboPresenter.
        this.tutorialStateStoreProvider = DoubleCheck.provider(ComboStorageFactory.create(appModule, this.sharedPreferencesProvider));
        this.checkoutFormatterProvider = DoubleCheck.provider(UtilsHelperFactory.create(apiModule, this.contextProvider));
        this.checkoutScreenProvider = DoubleCheck.provider(CheckoutScreenFactory.create(apiModule, this.contextProvider));
        // Both ImageUrlBuilder, from checkoutScreenProvider on the line above, and ResourceManager
        // must be present here. From this line on, each checkout interactor takes
        // ticketRepositoryProvider, which was assigned earlier.
        this.checkoutHeaderInteractorProvider = DoubleCheck.provider(CheckoutFactory.create(appModule, this.ticketRepositoryProvider, this.checkoutScreenProvider));
        this.checkoutTicketInteractorProvider = DoubleCheck.provider(UseCaseFactory.create(appModule, this.settingsRepositoryProvider, this.ticketRepositoryProvider));
        this.checkoutBubbleMapperProvider = DoubleCheck.provider(AppModule_ProvideCheckoutBubbleMapperFactory.create(appModule, this.ticketRepositoryProvider));
        // Neither of these two providers is wrapped in DoubleCheck. The checker obtains its
        // service through googlePayServiceProvider rather than through createCardCheckboxHelper.
        this.googlePayServiceProvider = GooglePayServiceFactory.create(this.contextProvider);
        this.googlePayCheckerProvider = GooglePayCheckerFactory.create(this.googlePayServiceProvider);
        // The user interactor is cached, so the GooglePayChecker it receives is fetched once.
        // CheckoutFragment and DiscountTicketPresenter then share this single interactor.
        this.checkoutUserInteractorProvider = DoubleCheck.provider(OrderFactory.create(appModule, this.orderRepositoryProvider, this.checkoutBubbleMapperProvider, this.googlePayCheckerProvider, this.ticketRepositoryProvider));
        this.checkoutPaymentInteractorProvider = DoubleCheck.provider(BasketInteractorFactory.create(appModule, this.orderRepositoryProvider, this.ticketRepositoryProvider));
        this.checkoutAgreementInteractorProvider = DoubleCheck.provider(InteractorFactory.create(appModule, this.utilsProvider, this.ticketRepositoryProvider));
        this.checkoutPromoInteractorProvider = DoubleCheck.provider(AnalyticsFactory.create(appModule, this.ticketRepositoryProvider));
        // The error mapper combines NetworkState and ResourceManager. Both CheckoutFragment and
        // AddBonusCardActivity receive this same cached instance.
        this.checkoutErrorMapperProvider = DoubleCheck.provider(NetworkGatewayFactory.create(appModule, this.networkStateProvider, this.ticketRepositoryProvider));
        this.bonusCardsMapperProvider = DoubleCheck.provider(CardMapperFactory.create(appModule));
        // BonusCardsSource needs the bonus card mapper created on the line above. The interactor
        // on the next line wraps this source.
        this.buyTicketRepositoryProvider = DoubleCheck.provider(BuyTicketRepositoryFactory.create(appModule, this.buyTicketApiProvider, this.bonusCardsMapperProvider, this.networkStateProvider));
        this.bonusCardsInteractorProvider = DoubleCheck.provider(CheckoutInteractorFactory.create(appModule, this.buyTicketRepositoryProvider));
        // One PicassoHelper serves every image-loading adapter and fragment injected below.
        this.picassoHelperProvider = DoubleCheck.provider(UtilsFactory.create(appModule, this.contextProvider));
    }

    @Override
    public PrimaryLevelMapPresenter getPrimaryLevelMapPresenter() {
        // The presenter is constructed with four arguments and then passed through
        // injectPrimaryLevelMapPresenter, which sets two more fields. The caller therefore
        // receives it fully populated, and every call yields a new presenter.
        return injectPrimaryLevelMapPresenter(PrimaryLevelMapPresenterFactory.create(this.networkStateProvider.get(), this.orderRepositoryProvider.get(), this.cardInteractorProvider.get(), createCardCheckboxHelper()));
    }

    @Override
    public SecondaryLevelMapPresenter getSecondaryLevelMapPresenter() {
        // Arguments are evaluated left to right, so the hall repository's first get() happens
        // before the order repository's. Only the GooglePayService is new per call.
        return new SecondaryLevelMapPresenter(this.networkStateProvider.get(), this.hallRepositoryProvider.get(), this.cardInteractorProvider.get(),
                this.orderRepositoryProvider.get(), createCardCheckboxHelper());
    }

    @Override
    public GlassesPresenter glassesPresenter() {
        return new GlassesPresenter(this.networkStateProvider.get());
    }

    @Override
    public StadiumPresenter getStadiumPresenter() {
        return new StadiumPresenter(this.networkStateProvider.get(), this.hallRepositoryProvider.get());
    }

    @Override
    public CooldownPresenter getCooldownPresenter() {
        return new CooldownPresenter(this.orderRepositoryProvider.get());
    }

    @Override
    public PromoCodePresenter promoCodePresenter() {
        return new PromoCodePresenter(this.orderRepositoryProvider.get());
    }

    @Override
    public SmsCodePresenter smsCodePresenter() {
        // The DeviceIdentity comes from createKassaEnvironment, which builds a new one each time
        // instead of reading kassaProvider.
        return new SmsCodePresenter(this.orderRepositoryProvider.get(), createKassaEnvironment());
    }

    @Override
    public FreeSeatingPresenter freeSeatingPresenter() {
        // Each call gets its own GooglePayService, while NetworkState and OrderRepository are the
        // cached shared instances.
        return new FreeSeatingPresenter(this.networkStateProvider.get(), this.orderRepositoryProvider.get(), createCardCheckboxHelper());
    }

    @Override
    public CatalogPresenter getCatalogScreen() {
        return new CatalogPresenter(this.networkStateProvider.get());
    }

    @Override
    public OrderPresenter orderPresenter() {
        // Seven arguments. The NewsCheckboxResolver and the GooglePayService are created fresh per
        // call; the other five come from cached providers and are shared with other presenters.
        return new OrderPresenter(this.networkStateProvider.get(), this.orderRepositoryProvider.get(), createNewsCheckboxResolver(), createCardCheckboxHelper(), this.apiConfigProvider.get(), this.settingsRepositoryProvider.get(), this.preferencesProvider.get());
    }

    @Override
    public ExpressCheckoutPresenter getExpressCheckoutScreen() {
        // Shares the same AuthSession instance that the OkHttp client was built with.
        return new ExpressCheckoutPresenter(this.networkStateProvider.get(), this.orderRepositoryProvider.get(), createCardCheckboxHelper(), this.apiConfigProvider.get());
    }

    @Override
    public SessionInfoPresenter sessionInfoPresenter() {
        return new SessionInfoPresenter(this.networkStateProvider.get(), this.hallRepositoryProvider.get());
    }

    @Override
    public LevelsListPresenter getLevelsListPresenter() {
        return new LevelsListPresenter(this.networkStateProvider.get(), this.hallRepositoryProvider.get());
    }

    @Override
    public RowPickerPresenter rowPickerPresenter() {
        return new RowPickerPresenter(this.networkStateProvider.get());
    }

    @Override
    public PlacePickerPresenter placePickerPresenter() {
        return new PlacePickerPresenter(this.networkStateProvider.get(), this.orderRepositoryProvider.get(), createCardCheckboxHelper());
    }

    @Override
    public FanIdentifyPresenter fanIdentifyPresenter() {
        return new FanIdentifyPresenter(this.networkStateProvider.get(), this.fanRepositoryProvider.get());
    }

    @Override
    public TicketsPresenter getTicketsPresenter() {
        // getInteractor is read from the session component on every call.
        // Preconditions.checkNotNull throws NullPointerException with the given message if it
        // returns null, and that happens after the tickets repository has already been fetched.
        return new TicketsPresenter(this.ticketsRepositoryProvider.get(), Preconditions.checkNotNull(this.appModule.getInteractor(), "Cannot return null from a non-@Nullable component method"), this.orderRepositoryProvider.get(), this.ticketCacheProvider.get(), this.networkStateProvider.get(), this.preferencesProvider.get());
    }

    @Override
    public TicketPresenter ticketPresenter() {
        // Same repositories, cache and network state as getTicketsPresenter, minus the session
        // interactor and the Preferences.
        return new TicketPresenter(this.ticketsRepositoryProvider.get(), this.ticketCacheProvider.get(), this.orderRepositoryProvider.get(), this.networkStateProvider.get());
    }

    @Override
    public BonusCardPresenter bonusCardPresenter() {
        return new BonusCardPresenter(this.orderRepositoryProvider.get());
    }

    @Override
    public WebViewPaymentPresenter getWebviewScreen() {
        return new WebViewPaymentPresenter(this.networkStateProvider.get());
    }

    @Override
    public DebugPresenter getDebugPresenter() {
        // The debug presenter receives the same StagePreferences and AuthSession used to build the
        // OkHttp client.
        return new DebugPresenter(this.contextProvider.get(), this.sharedPrefsProvider.get(), this.apiConfigProvider.get(), this.networkStateProvider.get());
    }

    @Override
    public TicketsConcessionsPresenter ticketsConcessionsPresenter() {
        // newInstance takes three constructor arguments, and injectTicketsConcessionsPresenter
        // then sets Preferences and the string resolver. A presenter from this getter is complete
        // without a separate inject call.
        return injectTicketsConcessionsPresenter(TicketsConcessionsPresenter_Factory.newInstance(this.networkStateProvider.get(), this.orderRepositoryProvider.get(), this.ticketRepositoryProvider.get()));
    }

    @Override
    public ConcessionCategoryPresenter concessionCategoryPresenter() {
        return new ConcessionCategoryPresenter(this.networkStateProvider.get());
    }

    @Override
    public ConcessionItemsPresenter concessionItemPresenter() {
        return new ConcessionItemsPresenter(this.ticketRepositoryProvider.get());
    }

    @Override
    public MoreConcessionsPresenter moreConcessionsPresenter() {
        return new MoreConcessionsPresenter(this.ticketRepositoryProvider.get());
    }

    @Override
    public PersonalizationPresenter personalizationPresenter() {
        // Only this presenter reads cardSessionProvider.
        return new PersonalizationPresenter(this.cardSessionProvider.get(), this.orderRepositoryProvider.get());
    }

    @Override
    public void inject(NetworkStateReceiver networkStateReceiver) {
        // Sets the receiver's NetworkState field to the cached instance that all presenters share.
        injectNetworkStateReceiver(networkStateReceiver);
    }

    @Override
    public NetworkState getNetworkStateMonitor() {
        // Returns the cached NetworkState instance that every presenter here also holds.
        return this.networkStateProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        // Comes from the static Analytics.getTracker rather than from a provider in this
        // component, so no module can replace it.
        return Analytics.getTracker();
    }

    @Override
    public RequestCache getCheckoutStorage() {
        return this.requestCacheProvider.get();
    }

    @Override
    public OrderRepository getPriceFormatter() {
        // Returns the cached OrderRepository, the same object held by every presenter built here.
        return this.orderRepositoryProvider.get();
    }

    @Override
    public TicketRepository getTicketFormatter() {
        // Returns the cached TicketRepository from ticketsRepositoryProvider.
        return this.ticketsRepositoryProvider.get();
    }

    /**
     * Public but declared by no interface method here. Each call builds a new DeviceIdentity from
     * the cached Context, independent of kassaProvider.
     */
    public DeviceIdentity createKassaEnvironment() {
        return new DeviceIdentity(this.contextProvider.get());
    }

    @Override
    public void inject(OrderActivity orderActivity) {
        // Sets the activity's field to the cached ObservableHolder.
        injectOrderActivity(orderActivity);
    }

    @Override
    public void inject(BonusCardActivity bonusCardActivity) {
        injectBonusCardActivity(bonusCardActivity);
    }

    @Override
    public void inject(PlaceMapView placeMapView) {
        injectPlaceMapView(placeMapView);
    }

    @Override
    public void inject(OrderFragment orderFragment) {
        injectOrderFragment(orderFragment);
    }

    @Override
    public void inject(TicketsConcessionsPresenter ticketsConcessionsPresenter) {
        // This can be called on a presenter that ticketsConcessionsPresenter() already injected.
        // Its fields are then set again to the same cached objects.
        injectTicketsConcessionsPresenter(ticketsConcessionsPresenter);
    }

    @Override
    public void inject(GoodsPresenter goodsPresenter) {
        injectGoodsPresenter(goodsPresenter);
    }

    @Override
    public void inject(SnackBarMainPresenter snackBarMainPresenter) {
        injectSnackBarMainPresenter(snackBarMainPresenter);
    }

    @Override
    public void inject(SnackBarComboPresenter snackBarComboPresenter) {
        injectSnackBarComboPresenter(snackBarComboPresenter);
    }

    @Override
    public void inject(ShoppingCartPresenter shoppingCartPresenter) {
        injectShoppingCartPresenter(shoppingCartPresenter);
    }

    @Override
    public void inject(CheckoutFragment checkoutFragment) {
        // Sets eight collaborators on the fragment. All of them come from DoubleCheck providers,
        // so a recreated fragment receives the same interactor instances as before.
        injectCheckoutFragment(checkoutFragment);
    }

    @Override
    public void inject(DiscountTicketPresenter discountTicketPresenter) {
        // The payment interactor set here is the cached checkout user interactor that
        // CheckoutFragment also receives.
        injectDiscountTicketPresenter(discountTicketPresenter);
    }

    @Override
    public void inject(AddBonusCardActivity addBonusCardActivity) {
        injectAddBonusCardActivity(addBonusCardActivity);
    }

    @Override
    public void inject(AddBonusTicketActivity addBonusTicketActivity) {
        injectAddBonusTicketActivity(addBonusTicketActivity);
    }

    @Override
    public void inject(RatingDialog ratingDialog) {
        injectRatingDialog(ratingDialog);
    }

    @Override
    public void inject(ConcessionsAdapter concessionsAdapter) {
        // Each adapter and fragment inject method from here down sets only a PicassoHelper field.
        injectConcessionsAdapter(concessionsAdapter);
    }

    @Override
    public void inject(SnackBarCategoryAdapter snackBarCategoryAdapter) {
        injectSnackBarCategoryAdapter(snackBarCategoryAdapter);
    }

    @Override
    public void inject(ChooseConcessionDialogFragment chooseConcessionDialogFragment) {
        injectChooseConcessionDialogFragment(chooseConcessionDialogFragment);
    }

    @Override
    public void inject(GoodsListAdapter goodsListAdapter) {
        injectGoodsListAdapter(goodsListAdapter);
    }

    @Override
    public void inject(ComboFinalFragment comboFinalFragment) {
        injectComboFinalFragment(comboFinalFragment);
    }

    @Override
    public void inject(ComboOptionsGroupAdapter comboOptionsGroupAdapter) {
        injectComboOptionsGroupAdapter(comboOptionsGroupAdapter);
    }

    @Override
    public void inject(DiscountBannersAdapter discountBannersAdapter) {
        injectDiscountBannersAdapter(discountBannersAdapter);
    }

    @Override
    public void inject(ComboOptionAdapter comboOptionAdapter) {
        injectComboOptionAdapter(comboOptionAdapter);
    }

    @Override
    public void inject(ComboSummaryAdapter comboSummaryAdapter) {
        injectComboSummaryAdapter(comboSummaryAdapter);
    }

    @Override
    public void inject(ComboItemAdapter comboItemAdapter) {
        injectComboItemAdapter(comboItemAdapter);
    }

    /**
     * Sets two fields after construction and returns the same object, so
     * getPrimaryLevelMapPresenter can return the injected presenter directly.
     */
    private PrimaryLevelMapPresenter injectPrimaryLevelMapPresenter(PrimaryLevelMapPresenter primaryLevelMapPresenter) {
        PrimaryLevelMapPresenterInjector.injectAppSettings(primaryLevelMapPresenter, this.appSettingsProvider.get());
        PrimaryLevelMapPresenterInjector.injectNotificationChecker(primaryLevelMapPresenter, this.cardInteractorProvider.get());
        return primaryLevelMapPresenter;
    }

    private TicketsConcessionsPresenter injectTicketsConcessionsPresenter(TicketsConcessionsPresenter ticketsConcessionsPresenter) {
        // Fields are set through static helpers rather than constructor arguments. Calling this
        // twice on one presenter assigns the same cached objects again.
        TicketsConcessionsPresenter_MembersInjector.injectPreferences(ticketsConcessionsPresenter, this.sharedPreferencesProvider.get());
        TicketsConcessionsPresenter_MembersInjector.injectStringResolver(ticketsConcessionsPresenter, this.ticketRepositoryProvider.get());
        return ticketsConcessionsPresenter;
    }

    private NetworkStateReceiver injectNetworkStateReceiver(NetworkStateReceiver networkStateReceiver) {
        NetworkStateReceiverInjector.injectNetworkState(networkStateReceiver, this.networkStateProvider.get());
        return networkStateReceiver;
    }

    private OrderActivity injectOrderActivity(OrderActivity orderActivity) {
        // newsCheckboxResolverProvider2 is cached, so OrderActivity, BonusCardActivity,
        // PlaceMapView and OrderFragment all receive one shared ObservableHolder.
        OrderActivityInjector.injectUtils(orderActivity, this.newsCheckboxResolverProvider2.get());
        return orderActivity;
    }

    private BonusCardActivity injectBonusCardActivity(BonusCardActivity bonusCardActivity) {
        BonusCardActivityInjector.injectHelper(bonusCardActivity, this.newsCheckboxResolverProvider2.get());
        return bonusCardActivity;
    }

    private PlaceMapView injectPlaceMapView(PlaceMapView placeMapView) {
        PlaceMapBinder.bindPresenter(placeMapView, this.newsCheckboxResolverProvider2.get());
        return placeMapView;
    }

    private OrderFragment injectOrderFragment(OrderFragment orderFragment) {
        OrderFragmentFieldSetter.setFragmentField(orderFragment, this.newsCheckboxResolverProvider2.get());
        return orderFragment;
    }

    private GoodsPresenter injectGoodsPresenter(GoodsPresenter goodsPresenter) {
        // The goods presenter gets OrderRepository as its interactor and ResourceManager as its
        // resource provider.
        GoodsPresenterSetters.setGoodsInteractor(goodsPresenter, this.orderRepositoryProvider.get());
        GoodsPresenterSetters.setResourceProvider(goodsPresenter, this.ticketRepositoryProvider.get());
        return goodsPresenter;
    }

    private SnackBarMainPresenter injectSnackBarMainPresenter(SnackBarMainPresenter snackBarMainPresenter) {
        // The same three dependencies are set on ShoppingCartPresenter, so both presenters share
        // one repository, resource manager and network state.
        SnackBarMainPresenterInjector.injectDataProvider(snackBarMainPresenter, this.orderRepositoryProvider.get());
        SnackBarMainPresenterInjector.injectResourceManager(snackBarMainPresenter, this.ticketRepositoryProvider.get());
        SnackBarMainPresenterInjector.injectNetworkStateManager(snackBarMainPresenter, this.networkStateProvider.get());
        return snackBarMainPresenter;
    }

    private SnackBarComboPresenter injectSnackBarComboPresenter(SnackBarComboPresenter snackBarComboPresenter) {
        // Sets only the tutorial store, which is backed by the shared SharedPreferences.
        SnackBarComboPresenterInjector.injectTutorialStore(snackBarComboPresenter, this.tutorialStateStoreProvider.get());
        return snackBarComboPresenter;
    }

    private ShoppingCartPresenter injectShoppingCartPresenter(ShoppingCartPresenter shoppingCartPresenter) {
        ShoppingCartPresenterInjector.injectDataProvider(shoppingCartPresenter, this.orderRepositoryProvider.get());
        ShoppingCartPresenterInjector.injectResourceManager(shoppingCartPresenter, this.ticketRepositoryProvider.get());
        ShoppingCartPresenterInjector.injectNetworkStateManager(shoppingCartPresenter, this.networkStateProvider.get());
        return shoppingCartPresenter;
    }

    private CheckoutFragment injectCheckoutFragment(CheckoutFragment checkoutFragment) {
        // The formatter and the header interactor depend on the Context from the app module; the
        // other six depend on the ticket or order repositories.
        CheckoutFragmentBinder.injectPriceFormatter(checkoutFragment, this.checkoutFormatterProvider.get());
        CheckoutFragmentBinder.injectHeaderInteractor(checkoutFragment, this.checkoutHeaderInteractorProvider.get());
        CheckoutFragmentBinder.injectTicketInteractor(checkoutFragment, this.checkoutTicketInteractorProvider.get());
        CheckoutFragmentBinder.injectUserInteractor(checkoutFragment, this.checkoutUserInteractorProvider.get());
        CheckoutFragmentBinder.injectPaymentInteractor(checkoutFragment, this.checkoutPaymentInteractorProvider.get());
        CheckoutFragmentBinder.injectAgreementInteractor(checkoutFragment, this.checkoutAgreementInteractorProvider.get());
        CheckoutFragmentBinder.injectPromoInteractor(checkoutFragment, this.checkoutPromoInteractorProvider.get());
        CheckoutFragmentBinder.injectErrorMapper(checkoutFragment, this.checkoutErrorMapperProvider.get());
        return checkoutFragment;
    }

    private DiscountTicketPresenter injectDiscountTicketPresenter(DiscountTicketPresenter discountTicketPresenter) {
        // Mixes an OrderRepository, a ResourceManager and the checkout user interactor; all three
        // are cached instances.
        DiscountTicketPresenterInjector.setDataProvider(discountTicketPresenter, this.orderRepositoryProvider.get());
        DiscountTicketPresenterInjector.setOrderInteractor(discountTicketPresenter, this.ticketRepositoryProvider.get());
        DiscountTicketPresenterInjector.setPaymentInteractor(discountTicketPresenter, this.checkoutUserInteractorProvider.get());
        return discountTicketPresenter;
    }

    private AddBonusCardActivity injectAddBonusCardActivity(AddBonusCardActivity addBonusCardActivity) {
        // The errors handler is the same cached CheckoutErrorMapper given to CheckoutFragment.
        AddBonusCardInjector.setBonusCardsInteractor(addBonusCardActivity, this.bonusCardsInteractorProvider.get());
        AddBonusCardInjector.setErrorsHandler(addBonusCardActivity, this.checkoutErrorMapperProvider.get());
        AddBonusCardInjector.setResourceManager(addBonusCardActivity, this.ticketRepositoryProvider.get());
        return addBonusCardActivity;
    }

    private AddBonusTicketActivity injectAddBonusTicketActivity(AddBonusTicketActivity addBonusTicketActivity) {
        // Receives the cached TicketRepository from ticketsRepositoryProvider.
        AddBonusTicketActivityInjector.injectTicketsInteractor(addBonusTicketActivity, this.ticketsRepositoryProvider.get());
        return addBonusTicketActivity;
    }

    private RatingDialog injectRatingDialog(RatingDialog ratingDialog) {
        // Receives the same cached Preferences that OrderPresenter and TicketsPresenter get.
        RatingDialogInjector.injectPrefs(ratingDialog, this.preferencesProvider.get());
        return ratingDialog;
    }

    private ConcessionsAdapter injectConcessionsAdapter(ConcessionsAdapter concessionsAdapter) {
        // Every image-loading target receives this one cached PicassoHelper instance.
        ConcessionsAdapterInjector.injectImageLoader(concessionsAdapter, this.picassoHelperProvider.get());
        return concessionsAdapter;
    }

    private SnackBarCategoryAdapter injectSnackBarCategoryAdapter(SnackBarCategoryAdapter snackBarCategoryAdapter) {
        SnackCategoryAdapterInjector.injectImageLoader(snackBarCategoryAdapter, this.picassoHelperProvider.get());
        return snackBarCategoryAdapter;
    }

    private ChooseConcessionDialogFragment injectChooseConcessionDialogFragment(ChooseConcessionDialogFragment chooseConcessionDialogFragment) {
        // NavigatorBinder.setNavigator is given the PicassoHelper, like the adapter injectors
        // around it.
        NavigatorBinder.setNavigator(chooseConcessionDialogFragment, this.picassoHelperProvider.get());
        return chooseConcessionDialogFragment;
    }

    private GoodsListAdapter injectGoodsListAdapter(GoodsListAdapter goodsListAdapter) {
        SnackAdapterInjector.setImageLoader(goodsListAdapter, this.picassoHelperProvider.get());
        return goodsListAdapter;
    }

    private ComboFinalFragment injectComboFinalFragment(ComboFinalFragment comboFinalFragment) {
        ComboFinalFragmentInjector.injectImageLoader(comboFinalFragment, this.picassoHelperProvider.get());
        return comboFinalFragment;
    }

    private ComboOptionsGroupAdapter injectComboOptionsGroupAdapter(ComboOptionsGroupAdapter comboOptionsGroupAdapter) {
        ComboOptionGroupsAdapterInjector.injectImageLoader(comboOptionsGroupAdapter, this.picassoHelperProvider.get());
        return comboOptionsGroupAdapter;
    }

    private DiscountBannersAdapter injectDiscountBannersAdapter(DiscountBannersAdapter discountBannersAdapter) {
        DiscountsAdapterInjector.injectImageLoader(discountBannersAdapter, this.picassoHelperProvider.get());
        return discountBannersAdapter;
    }

    private ComboOptionAdapter injectComboOptionAdapter(ComboOptionAdapter comboOptionAdapter) {
        ComboOptionAdapterInjector.injectImageLoader(comboOptionAdapter, this.picassoHelperProvider.get());
        return comboOptionAdapter;
    }

    private ComboSummaryAdapter injectComboSummaryAdapter(ComboSummaryAdapter comboSummaryAdapter) {
        ComboSummaryAdapterInjector.injectImageLoader(comboSummaryAdapter, this.picassoHelperProvider.get());
        return comboSummaryAdapter;
    }

    private ComboItemAdapter injectComboItemAdapter(ComboItemAdapter comboItemAdapter) {
        // Last of the PicassoHelper injectors; it returns the adapter so the public inject method
        // can delegate in one line.
        ComboItemAdapterInjector.injectImageLoader(comboItemAdapter, this.picassoHelperProvider.get());
        return comboItemAdapter;
    }

    /**
     * Collects the component's inputs. There is no setter for FeatureModule, so build always
     * creates a default one.
     */
    public static final class Builder {
        /**
         * Each field stays null until its setter is called, and build checks the required ones
         * before using them.
         */
        private AppModule2 appModule;
        private FeatureModule apiModule;
        private SessionNotificationComponent apiComponent;

        private Builder() {
        }

        public Builder appModule(AppModule2 appModule) {
            // Preconditions.checkNotNull throws NullPointerException at once on a null module, so
            // a missing value is caught here rather than later in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder apiComponent(SessionNotificationComponent sessionNotificationComponent) {
            // Stored under apiComponent, and it ends up in the component's field named appModule.
            this.apiComponent = Preconditions.checkNotNull(sessionNotificationComponent);
            return this;
        }

        /**
         * Build checks run in order: appModule first, then the FeatureModule default, then
         * apiComponent. A missing appModule is reported before a missing apiComponent.
         */
        public MainComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming AppModule2 when
            // appModule was never set.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule2.class);
            if (this.apiModule == null) {
                // Created here only when the field is still null, which is always the case since
                // no setter assigns it.
                this.apiModule = new FeatureModule();
            }
            Preconditions.checkBuilderRequirement(this.apiComponent, SessionNotificationComponent.class);
            // Each build call creates a separate component with its own cached providers, so two
            // components do not share instances.
            return new DaggerAppComponent(this.appModule, this.apiModule, this.apiComponent);
        }
    }
}
