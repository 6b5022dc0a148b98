/*
 * Wires the SDK's object graph by hand. The constructor fills a set of javax.inject Provider
 * fields in one pass, and the public getters either return a provider's value or build a fresh
 * object from several providers. Providers wrapped in Dagger's DoubleCheck hand back one shared
 * instance per component, while bare lambdas and method references run again on each get. Objects
 * that belong to the payment SDK are read from its AppComponents singleton, and every such read
 * first resolves the memoized kassa config so that the config exists before the holder is asked.
 * Use cases built directly in getters take one or both of the scheduler fields, and most of them
 * share the memoized request cache.
 */
package ru.rambler.popcorn.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;
import ru.rambler.id.client.IdClient;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.api.services.core.CityRepository;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.di.factory.CityDaoFactory;
import ru.rambler.kassa.sdk.di.factory.DaoModule;
import ru.rambler.kassa.sdk.di.factory.DatabaseHelperFactory;
import ru.rambler.kassa.sdk.di.factory.RetrofitFactory;
import ru.rambler.kassa.sdk.di.factory.SdkModule;
import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponent;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.ErrorsHandler;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.data.ApiRepositoryFactory;
import ru.rambler.popcorn.sdk.data.BuyTicketRepositoryFactory;
import ru.rambler.popcorn.sdk.data.CacheFactory;
import ru.rambler.popcorn.sdk.data.ClientFactory;
import ru.rambler.popcorn.sdk.data.DataModule;
import ru.rambler.popcorn.sdk.data.DataSourceFactory;
import ru.rambler.popcorn.sdk.data.PreferencesFactory;
import ru.rambler.popcorn.sdk.data.ProfileRepositoryFactory;
import ru.rambler.popcorn.sdk.data.SettingsFactory;
import ru.rambler.popcorn.sdk.data.StorageFactory;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.category.CategoryRemoteRepository;
import ru.rambler.popcorn.sdk.data.category.CategoryRemoteRepositoryFactory;
import ru.rambler.popcorn.sdk.data.category.LocationCategoryRepository;
import ru.rambler.popcorn.sdk.data.category.LocationCategoryRepositoryFactory;
import ru.rambler.popcorn.sdk.data.contacts.ContactsLocalRepository;
import ru.rambler.popcorn.sdk.data.contacts.ContactsLocalRepositoryFactory;
import ru.rambler.popcorn.sdk.data.contacts.LocationContactsRepository;
import ru.rambler.popcorn.sdk.data.contacts.LocationContactsRepositoryFactory;
import ru.rambler.popcorn.sdk.data.db.CacheItemStore;
import ru.rambler.popcorn.sdk.data.db.CacheItemStoreFactory;
import ru.rambler.popcorn.sdk.data.db.DatabaseHelper2;
import ru.rambler.popcorn.sdk.data.db.FavoritePlaceStore;
import ru.rambler.popcorn.sdk.data.db.FavoritePlaceStoreFactory;
import ru.rambler.popcorn.sdk.data.events.CachedEventsRepositoryFactory;
import ru.rambler.popcorn.sdk.data.events.RemoteEventsRepositoryFactory;
import ru.rambler.popcorn.sdk.data.featured.CachedFeaturedRepository;
import ru.rambler.popcorn.sdk.data.featured.CachedFeaturedRepositoryFactory;
import ru.rambler.popcorn.sdk.data.featured.RemoteFeaturedRepository;
import ru.rambler.popcorn.sdk.data.featured.RemoteFeaturedRepositoryFactory;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.CityManagerFactory;
import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissions;
import ru.rambler.popcorn.sdk.data.geo.location.LocationPermissionsFactory;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTrackerFactory;
import ru.rambler.popcorn.sdk.data.geo.util.CityResolver;
import ru.rambler.popcorn.sdk.data.location.LocationProvider;
import ru.rambler.popcorn.sdk.data.location.LocationProviderFactory;
import ru.rambler.popcorn.sdk.data.mapper.category.CategoryMapper;
import ru.rambler.popcorn.sdk.data.mapper.city.CityMapper;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapperFactory;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapperFactory;
import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.BalanceMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.BonusActionMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.ReferralMapper;
import ru.rambler.popcorn.sdk.data.mapper.schedule.ListingMapperFactory;
import ru.rambler.popcorn.sdk.data.mapper.schedule.ScheduleMapper;
import ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.data.movies.CachedMovieRepository;
import ru.rambler.popcorn.sdk.data.movies.CachedMovieRepositoryFactory;
import ru.rambler.popcorn.sdk.data.movies.RemoteMovieRepository;
import ru.rambler.popcorn.sdk.data.movies.RemoteMovieRepositoryFactory;
import ru.rambler.popcorn.sdk.data.places.CachedPlaceRepository;
import ru.rambler.popcorn.sdk.data.places.CachedPlaceRepositoryFactory;
import ru.rambler.popcorn.sdk.data.places.PlaceRepository;
import ru.rambler.popcorn.sdk.data.places.PlaceRepositoryFactory;
import ru.rambler.popcorn.sdk.data.profile.ProfileApiRepository;
import ru.rambler.popcorn.sdk.data.profile.ProfileApiRepositoryFactory;
import ru.rambler.popcorn.sdk.data.profile.ProfileCacheRepository;
import ru.rambler.popcorn.sdk.data.profile.ProfileCacheRepositoryFactory;
import ru.rambler.popcorn.sdk.data.promo.SberbankPromoRepository;
import ru.rambler.popcorn.sdk.data.promo.SberbankPromoRepositoryFactory;
import ru.rambler.popcorn.sdk.data.schedule.ScheduleRepository;
import ru.rambler.popcorn.sdk.data.schedule.ScheduleRepositoryFactory;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.data.search.MoviesAndCinemasRepositoryFactory;
import ru.rambler.popcorn.sdk.data.search.PopularTagsRepository;
import ru.rambler.popcorn.sdk.data.search.PopularTagsRepositoryFactory;
import ru.rambler.popcorn.sdk.data.search.SearchMoviesRepositoryFactory;
import ru.rambler.popcorn.sdk.data.search.SearchRepository;
import ru.rambler.popcorn.sdk.data.search.SearchRepositoryFactory;
import ru.rambler.popcorn.sdk.data.source.banner.BannerApi;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.DomainModule;
import ru.rambler.popcorn.sdk.domain.KeyValueStore;
import ru.rambler.popcorn.sdk.domain.ProvideApiServiceFactory;
import ru.rambler.popcorn.sdk.domain.ProvideBalanceMapperFactory;
import ru.rambler.popcorn.sdk.domain.ProvideBonusActionMapperFactory;
import ru.rambler.popcorn.sdk.domain.ProvideBuyTicketApiFactory;
import ru.rambler.popcorn.sdk.domain.ProvideBuyTicketDataFactory;
import ru.rambler.popcorn.sdk.domain.ProvideContactsMapperFactory;
import ru.rambler.popcorn.sdk.domain.ProvideDomainStatsFactory;
import ru.rambler.popcorn.sdk.domain.ProvideEventCardUseCaseFactory;
import ru.rambler.popcorn.sdk.domain.ProvideInviteCodeUseCaseFactory;
import ru.rambler.popcorn.sdk.domain.ProvideListingMapperFactory;
import ru.rambler.popcorn.sdk.domain.ProvideNetworkStateFactory;
import ru.rambler.popcorn.sdk.domain.ProvideOnboardingContentFactory;
import ru.rambler.popcorn.sdk.domain.ProvidePaymentCardsUseCaseFactory;
import ru.rambler.popcorn.sdk.domain.ProvidePopularSearchTagsUseCaseFactory;
import ru.rambler.popcorn.sdk.domain.ProvidePromoCodeInteractorFactory;
import ru.rambler.popcorn.sdk.domain.ProvideQueryUseCaseFactory;
import ru.rambler.popcorn.sdk.domain.ProvideReferralMapperFactory;
import ru.rambler.popcorn.sdk.domain.ProvideRemoveStoredCardsRequestFactory;
import ru.rambler.popcorn.sdk.domain.ProvideSdkFactory;
import ru.rambler.popcorn.sdk.domain.ProvideSettingSyncerFactory;
import ru.rambler.popcorn.sdk.domain.ProvideSoonMoviesRequestFactory;
import ru.rambler.popcorn.sdk.domain.ProvideTabsUseCaseFactory;
import ru.rambler.popcorn.sdk.domain.ProvideThemeMapperFactory;
import ru.rambler.popcorn.sdk.domain.ProvideUserProfileUseCaseFactory;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.cache.RequestCacheFactory;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.listing.ListingUseCase;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRemoteSource;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;
import ru.rambler.popcorn.sdk.domain.repository.EventsRepository;
import ru.rambler.popcorn.sdk.domain.repository.MovieRepository;
import ru.rambler.popcorn.sdk.domain.repository.MoviesAndCinemasSource;
import ru.rambler.popcorn.sdk.domain.usecases.BannerUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.DualSourceListUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.FavoritesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.FeaturedUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.InviteCodeUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.NowMoviesRequest;
import ru.rambler.popcorn.sdk.domain.usecases.OnboardingContent;
import ru.rambler.popcorn.sdk.domain.usecases.PromoCodeInteractor;
import ru.rambler.popcorn.sdk.domain.usecases.RemoveStoredCardsRequest;
import ru.rambler.popcorn.sdk.domain.usecases.SettingSyncer;
import ru.rambler.popcorn.sdk.domain.usecases.SoonMoviesRequest;
import ru.rambler.popcorn.sdk.domain.usecases.TabsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.account.PaymentCardsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.account.UserProfileUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.cards.event.EventScheduleUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.cities.CitiesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.event.EventCardUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.query.QueryUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.schedule.place.ScheduleUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.schedule.sources.CinemaSessionSource;
import ru.rambler.popcorn.sdk.domain.usecases.schedule.sources.ConcertSessionSource;
import ru.rambler.popcorn.sdk.domain.usecases.schedules.events.ConcertSchedulesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.schedules.events.MovieSchedulesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.schedules.events.OtherEventSchedulesUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.search.PopularSearchTagsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.search.SearchEventsUseCase;
import ru.rambler.popcorn.sdk.support.BannerController;
import ru.rambler.popcorn.sdk.support.BannerControllerFactory;
import ru.rambler.popcorn.sdk.support.DateHelper;
import ru.rambler.popcorn.sdk.support.DateHelperProvider;
import ru.rambler.popcorn.sdk.support.ImageLoader;
import ru.rambler.popcorn.sdk.support.ImageLoaderFactory;
import ru.rambler.popcorn.sdk.support.JsonMapper;
import ru.rambler.popcorn.sdk.support.JsonMapperFactory;

/**
 * The data and domain half of the SDK graph: storage, back-end access, repositories and use cases.
 * AppComponent builds one and hands its objects to the screens. The payment SDK's graph (sessions,
 * accounts, orders, network state) is started here through its own config and read from its
 * holder; the back-end base URL is its stage domain.
 */
public final class CoreComponent {

    /**
     * Kept for the component's lifetime: contextProvider returns it on every get, and
     * createKassaConfig passes it to the payment SDK's config builder.
     */
    private final Context context;
    /**
     * Read only when the payment SDK's config is built, where it supplies the selected city, the
     * client key and the debug-log flag, and otherwise returned as is by getSdkConfig.
     */
    private final SdkConfig sdkConfig;
    /**
     * Assigned in the constructor before initialize runs, because every Provide*Factory call in
     * initialize receives it.
     */
    private final DomainModule domainModule;
    /**
     * Created by a field initializer, which Java runs before the constructor body, so it is ready
     * when initialize hands it to the storage, settings and repository factories.
     */
    private final DataModule dataModule = new DataModule();
    /**
     * Use cases deliver on the main thread and load on io; see DomainModule.
     */
    private final Scheduler resultScheduler = AndroidSchedulers.mainThread();
    /**
     * Passed right after resultScheduler wherever a use case is built by hand; both have the type
     * Scheduler, so swapping the two at a call site still compiles and the order must be checked
     * by eye.
     */
    private final Scheduler workScheduler = Schedulers.io();

    /**
     * Wrapped in DoubleCheck, so createKassaConfig runs at most once per component and every later
     * get returns the same config; many callers invoke get only for that side effect and drop the
     * result.
     */
    private Provider<ru.rambler.kassa.sdk.sdkconfig.SdkConfig> kassaConfigProvider;
    /**
     * Passed to most network-backed repositories, to the errors handler, to the bonus cards source
     * and to each BannerApi built in getBannerUseCase.
     */
    private Provider<NetworkState> networkStateProvider;
    private Provider<RetryHandlerProvider> retryHandlerProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<AccountService> accountServiceProvider;
    private Provider<Context> contextProvider;
    /**
     * Memoized as one Retrofit per component; the popcorn ApiService and the BuyTicketApiService
     * are both created from it, so they share its base URL and HTTP client.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<BuyTicketApiService> buyTicketApiServiceProvider;
    /**
     * Shared by the cache item store and the favourite place store, which therefore work on the
     * one DatabaseHelper2 that the memoized storage provider opens.
     */
    private Provider<com.pushtorefresh.storio.sqlite.StorIOSQLite> storIOProvider;
    /**
     * Memoized: every repository that takes it, whether network-backed or cache-reading, works
     * against the same gateway object.
     */
    private Provider<CacheGateway> cacheGatewayProvider;
    private Provider<FavoritePlaceStore> favoritePlaceStoreProvider;
    private Provider<ConfigStorage> configStorageProvider;
    /**
     * A plain factory provider whose only consumer here is the memoized themeProvider, so
     * preferences are fetched once through that path.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<ThemeMapper> themeMapperProvider;
    private Provider<ColorsRemoteSource> colorsRemoteSourceProvider;
    private Provider<ColorsRepository> colorsRepositoryProvider;
    /**
     * Yields an AppComponent built from shared preferences and memoized; getTheme returns this
     * object.
     */
    private Provider<AppComponent> themeProvider;
    private Provider<LocationPermissions> locationPermissionsProvider;
    private Provider<CityResolver> cityResolverProvider;
    private Provider<CityManager> cityManagerProvider;
    private Provider<LocationTracker> locationTrackerProvider;
    private Provider<DateHelper> dateHelperProvider;
    private Provider<EventMapper> eventMapperProvider;
    private Provider<PlaceMapper> placeMapperProvider;
    private Provider<ListingMapper> listingMapperProvider;
    private Provider<CategoryMapper> categoryMapperProvider;
    private Provider<FeaturedMapper> featuredMapperProvider;
    private Provider<SearchMapper> searchMapperProvider;
    private Provider<ContactsMapper> contactsMapperProvider;
    /**
     * Memoized around whatever RequestCacheFactory.getInstance() supplies, so every use case here
     * that takes a request cache, through a factory or built by hand, receives the same object,
     * and getRequestCache returns it as well.
     */
    private Provider<RequestCache> requestCacheProvider;
    private Provider<LocationCategoryRepository> locationCategoryRepositoryProvider;
    private Provider<CategoryRemoteRepository> categoryRemoteRepositoryProvider;
    /**
     * Neither event repository provider is memoized; each get delegates to its factory's provider.
     */
    private Provider<EventsRepository> cachedEventsRepositoryProvider;
    private Provider<EventsRepository> remoteEventsRepositoryProvider;
    private Provider<CachedMovieRepository> cachedMovieRepositoryProvider;
    private Provider<MovieRepository> remoteMovieRepositoryProvider;
    private Provider<CachedFeaturedRepository> cachedFeaturedRepositoryProvider;
    private Provider<RemoteFeaturedRepository> remoteFeaturedRepositoryProvider;
    private Provider<CachedPlaceRepository> cachedPlaceRepositoryProvider;
    private Provider<PlaceRepository> placeRepositoryProvider;
    private Provider<PopularTagsRepository> popularTagsRepositoryProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    /**
     * Same type as searchMoviesRepositoryProvider: this one is built with the API service and
     * network state, the other only from the search mapper and cache gateway, so mixing them up is
     * not caught by the compiler.
     */
    private Provider<MoviesAndCinemasSource> moviesAndCinemasRepositoryProvider;
    private Provider<MoviesAndCinemasSource> searchMoviesRepositoryProvider;
    private Provider<LocationContactsRepository> locationContactsRepositoryProvider;
    private Provider<ContactsLocalRepository> contactsLocalRepositoryProvider;
    private Provider<ProfileApiRepository> profileApiRepositoryProvider;
    private Provider<ProfileCacheRepository> profileCacheRepositoryProvider;
    private Provider<SberbankPromoRepository> promoRepositoryProvider;
    private Provider<ScheduleRepository> scheduleRepositoryProvider;
    /**
     * Not memoized: each get constructs a new SessionSchedulesRepository, so every schedule use
     * case and session source built by the getters at the end holds its own repository instance.
     */
    private Provider<SessionSchedulesRepository> sessionSchedulesRepositoryProvider;
    private Provider<TabsUseCase> tabsUseCaseProvider;
    private Provider<SoonMoviesRequest> soonMoviesRequestProvider;
    private Provider<QueryUseCase> queryUseCaseProvider;
    private Provider<PopularSearchTagsUseCase> popularSearchTagsUseCaseProvider;
    private Provider<ListingUseCase> listingUseCaseProvider;
    private Provider<InviteCodeUseCase> inviteCodeUseCaseProvider;
    private Provider<EventCardUseCase> eventCardUseCaseProvider;
    private Provider<PromoCodeInteractor> promoCodeInteractorProvider;
    private Provider<SettingSyncer> settingSyncerProvider;
    private Provider<PaymentCardsUseCase> paymentCardsUseCaseProvider;
    private Provider<RemoveStoredCardsRequest> removeStoredCardsRequestProvider;
    private Provider<UserProfileUseCase> userProfileUseCaseProvider;
    private Provider<OnboardingContent> onboardingContentProvider;
    private Provider<ErrorsHandler> errorsHandlerProvider;
    private Provider<BonusCardsSource> bonusCardsSourceProvider;
    private Provider<BannerController> bannerControllerProvider;
    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * The auth component is not stored in a field; it reaches createKassaConfig only through the
     * lambda behind kassaConfigProvider, which defers that call to its first get.
     */
    public CoreComponent(Context context, SdkConfig sdkConfig, KinoteatrAuthComponent kinoteatrAuthComponent) {
        this.context = context;
        this.sdkConfig = sdkConfig;
        // Must be assigned before initialize, which passes domainModule to its factories; calling
        // initialize above this line would hand them null.
        this.domainModule = new DomainModule(context);
        initialize(kinoteatrAuthComponent);
    }

    // Providers are created in dependency order: each factory receives the providers assigned
    // above it.
    private void initialize(KinoteatrAuthComponent kinoteatrAuthComponent) {
        // Returns the captured context on every get; the object never changes, so no memoization
        // is needed.
        contextProvider = () -> context;
        // Building the payment SDK's config starts its graph; everything read from its holder
        // goes through this provider first.
        kassaConfigProvider = DoubleCheck.provider(() -> createKassaConfig(kinoteatrAuthComponent));
        // The holder lambdas are not wrapped in DoubleCheck: after the first call the config guard
        // just returns the memoized config, and the holder is consulted again on each get.
        networkStateProvider = () -> {
            kassaConfigProvider.get();
            return AppComponents.getInstance().getNetworkState();
        };
        // Typed RetryHandlerProvider but filled from the holder's getBuyTicketApi accessor; most
        // network-backed repositories below receive this provider.
        retryHandlerProvider = () -> {
            kassaConfigProvider.get();
            return AppComponents.getInstance().getBuyTicketApi();
        };
        // Also handed to the location permissions and banner controller factories; any get on it
        // builds the payment SDK's config first if that has not happened yet.
        appPreferencesProvider = () -> {
            kassaConfigProvider.get();
            return AppComponents.getInstance().getPreferences();
        };
        // Feeds the payment-card, stored-card removal and user-profile use cases;
        // getAccountService returns the same holder value.
        accountServiceProvider = () -> {
            kassaConfigProvider.get();
            return AppComponents.getInstance().getSessionManager();
        };
        // Local because it is used only to build Retrofit; the holder's getApiClient accessor
        // supplies it here as StagePreferences, and getFavoritesUseCase reads the same accessor
        // directly.
        Provider<StagePreferences> stagePreferencesProvider = () -> {
            kassaConfigProvider.get();
            return AppComponents.getInstance().getApiClient();
        };
        // Retrofit is built on this client, so both the popcorn API and the buy-ticket API send
        // requests through the OkHttp client held by the payment SDK's holder.
        Provider<OkHttpClient> okHttpClientProvider = () -> {
            kassaConfigProvider.get();
            return AppComponents.getInstance().getOkHttpClient();
        };
        // Memoized, so stage preferences and the OkHttp client are read from the holder once, when
        // Retrofit is first needed; a fresh SdkModule is created for it as initialize runs.
        retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(new SdkModule(), stagePreferencesProvider, okHttpClientProvider));
        apiServiceProvider = DoubleCheck.provider(ProvideApiServiceFactory.create(domainModule, retrofitProvider));
        // Built from the same Retrofit as apiServiceProvider; its only consumer here is the
        // memoized bonus cards source.
        buyTicketApiServiceProvider = DoubleCheck.provider(ProvideBuyTicketApiFactory.create(domainModule, retrofitProvider));

        // Local storage: the response cache and favourites in popcorn.db, settings and files.
        Provider<DatabaseHelper2> databaseHelperProvider = DoubleCheck.provider(StorageFactory.create(dataModule, contextProvider));
        // StorIO client over the memoized DatabaseHelper2, so the database helper is opened once
        // however many stores read through this client.
        storIOProvider = DoubleCheck.provider(ClientFactory.create(dataModule, databaseHelperProvider));
        // Left unmemoized; it is handed only to the cache gateway factory, whose result is
        // memoized.
        Provider<CacheItemStore> cacheItemStoreProvider = CacheItemStoreFactory.create(storIOProvider);
        // Gson::new serves as a Provider of Gson, yielding a new Gson on each get.
        Provider<JsonMapper> jsonMapperProvider = JsonMapperFactory.create(Gson::new);
        cacheGatewayProvider = DoubleCheck.provider(DataSourceFactory.create(dataModule, cacheItemStoreProvider, jsonMapperProvider));
        favoritePlaceStoreProvider = DoubleCheck.provider(FavoritePlaceStoreFactory.create(storIOProvider));
        // Memoized config storage reused by favourites, local contacts, colours, onboarding
        // content and the errors handler.
        configStorageProvider = DoubleCheck.provider(SettingsFactory.create(dataModule, contextProvider));
        // Only the colours repository uses this memoized key-value store.
        Provider<KeyValueStore> keyValueStoreProvider = DoubleCheck.provider(CacheFactory.create(dataModule, contextProvider));
        sharedPreferencesProvider = PreferencesFactory.create(dataModule, contextProvider);

        // Colour theme.
        themeMapperProvider = ProvideThemeMapperFactory.create(domainModule);
        // The remote colour source reads through the API service, while the local repository below
        // combines config storage and the key-value store; both map with the same theme mapper
        // provider and neither is memoized.
        colorsRemoteSourceProvider = ApiRepositoryFactory.create(dataModule, apiServiceProvider, themeMapperProvider);
        colorsRepositoryProvider = ProfileRepositoryFactory.create(dataModule, configStorageProvider, keyValueStoreProvider, themeMapperProvider);
        themeProvider = DoubleCheck.provider(ProvideSdkFactory.create(domainModule, sharedPreferencesProvider));
        // Receives the remote colour source first and the local colour repository second.
        settingSyncerProvider = ProvideSettingSyncerFactory.create(domainModule, colorsRemoteSourceProvider, colorsRepositoryProvider);

        // City and location. The payment SDK's city table is read through its own DAO.
        DaoModule daoModule = new DaoModule();
        // The payment SDK's own database helper, separate from the DatabaseHelper2 behind the
        // popcorn cache; memoized so its CityDao is opened once.
        Provider<DatabaseHelper> kassaDatabaseProvider = DoubleCheck.provider(DatabaseHelperFactory.create(daoModule, contextProvider));
        Provider<CityDao> cityDaoProvider = DoubleCheck.provider(CityDaoFactory.create(daoModule, kassaDatabaseProvider));
        locationPermissionsProvider = DoubleCheck.provider(LocationPermissionsFactory.create(contextProvider, appPreferencesProvider));
        // StorageFactory here is the geo.util class, written fully qualified because the data
        // package's StorageFactory is imported under the same simple name; it yields the
        // CityResolver.
        cityResolverProvider = DoubleCheck.provider(ru.rambler.popcorn.sdk.data.geo.util.StorageFactory.create(contextProvider));
        // Combines the resolver, location permissions and the payment SDK's city DAO; memoized, it
        // is the one CityManager object that the repositories and use cases below receive.
        cityManagerProvider = DoubleCheck.provider(CityManagerFactory.create(contextProvider, cityResolverProvider, locationPermissionsProvider, cityDaoProvider));
        // Unmemoized, but its only consumer is the memoized location tracker.
        Provider<LocationProvider> locationProviderProvider = LocationProviderFactory.create(contextProvider, locationPermissionsProvider);
        // The place mapper below also receives this tracker.
        locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(cityManagerProvider, locationProviderProvider, cityResolverProvider));

        // Mappers.
        dateHelperProvider = DateHelperProvider.getInstance();
        // Event and place mappers share the same date helper provider.
        eventMapperProvider = EventMapperFactory.create(contextProvider, dateHelperProvider);
        placeMapperProvider = PlaceMapperFactory.create(contextProvider, dateHelperProvider, locationTrackerProvider);
        listingMapperProvider = ProvideListingMapperFactory.create(domainModule, eventMapperProvider);
        // Constructor reference: a new CategoryMapper on every get.
        categoryMapperProvider = CategoryMapper::new;
        // Reads eventMapperProvider and placeMapperProvider when get runs, not when assigned, and
        // builds a new FeaturedMapper each time; the search mapper below works the same way.
        featuredMapperProvider = () -> new FeaturedMapper(eventMapperProvider.get(), placeMapperProvider.get());
        searchMapperProvider = () -> new SearchMapper(eventMapperProvider.get(), placeMapperProvider.get());
        contactsMapperProvider = ProvideContactsMapperFactory.create(domainModule);
        // This factory produces the ScheduleMapper used by the schedule repository.
        Provider<ScheduleMapper> scheduleMapperProvider = ListingMapperFactory.create(eventMapperProvider);
        // The referral, bonus action and balance mappers are used together by both profile
        // repositories.
        Provider<ReferralMapper> referralMapperProvider = ProvideReferralMapperFactory.create(domainModule);
        Provider<BonusActionMapper> bonusActionMapperProvider = ProvideBonusActionMapperFactory.create(domainModule);
        Provider<BalanceMapper> balanceMapperProvider = ProvideBalanceMapperFactory.create(domainModule);

        // Repositories: a remote one that fills the response cache and a cached one that reads it.
        requestCacheProvider = DoubleCheck.provider(RequestCacheFactory.getInstance());
        // Network-backed category source; it takes the same location, city, network-state, cache
        // gateway and retry inputs as the other network repositories below.
        locationCategoryRepositoryProvider = LocationCategoryRepositoryFactory.create(apiServiceProvider, locationTrackerProvider, cityManagerProvider, networkStateProvider, categoryMapperProvider, cacheGatewayProvider, retryHandlerProvider);
        // Built only from the cache gateway and the category mapper, with no API service.
        categoryRemoteRepositoryProvider = CategoryRemoteRepositoryFactory.create(cacheGatewayProvider, categoryMapperProvider);
        // The trailing ::get turns the factory's provider into a Provider of EventsRepository,
        // because Java generic types do not convert to a supertype parameter; each get still
        // delegates to the factory's provider.
        cachedEventsRepositoryProvider = CachedEventsRepositoryFactory.create(cacheGatewayProvider, listingMapperProvider)::get;
        remoteEventsRepositoryProvider = RemoteEventsRepositoryFactory.create(apiServiceProvider, locationTrackerProvider, listingMapperProvider, cityManagerProvider, networkStateProvider, cacheGatewayProvider, retryHandlerProvider)::get;
        cachedMovieRepositoryProvider = CachedMovieRepositoryFactory.create(listingMapperProvider, cacheGatewayProvider);
        Provider<RemoteMovieRepository> remoteMovieRepository = RemoteMovieRepositoryFactory.create(apiServiceProvider, listingMapperProvider, locationTrackerProvider, networkStateProvider, cityManagerProvider, cacheGatewayProvider, retryHandlerProvider);
        // The local keeps the concrete RemoteMovieRepository type, and the field takes only its
        // MovieRepository view through the same ::get adaptation.
        remoteMovieRepositoryProvider = remoteMovieRepository::get;
        cachedFeaturedRepositoryProvider = CachedFeaturedRepositoryFactory.create(cacheGatewayProvider, featuredMapperProvider);
        remoteFeaturedRepositoryProvider = RemoteFeaturedRepositoryFactory.create(apiServiceProvider, locationTrackerProvider, networkStateProvider, featuredMapperProvider, cacheGatewayProvider, retryHandlerProvider);
        cachedPlaceRepositoryProvider = CachedPlaceRepositoryFactory.create(placeMapperProvider, cacheGatewayProvider);
        // Network-backed place repository; the cached place repository above reads through the
        // same cache gateway.
        placeRepositoryProvider = PlaceRepositoryFactory.create(apiServiceProvider, networkStateProvider, placeMapperProvider, cityManagerProvider, locationTrackerProvider, cacheGatewayProvider, retryHandlerProvider);
        popularTagsRepositoryProvider = PopularTagsRepositoryFactory.create(apiServiceProvider, searchMapperProvider, locationTrackerProvider, cityManagerProvider, networkStateProvider, cacheGatewayProvider, retryHandlerProvider);
        searchRepositoryProvider = SearchRepositoryFactory.create(searchMapperProvider, cacheGatewayProvider);
        // Same ::get adaptation; this network-backed source and the cache-only one below share the
        // MoviesAndCinemasSource type.
        moviesAndCinemasRepositoryProvider = MoviesAndCinemasRepositoryFactory.create(apiServiceProvider, searchMapperProvider, locationTrackerProvider, cityManagerProvider, networkStateProvider, cacheGatewayProvider, retryHandlerProvider)::get;
        searchMoviesRepositoryProvider = SearchMoviesRepositoryFactory.create(searchMapperProvider, cacheGatewayProvider)::get;
        // Location contacts use the API without network-state or cache gateway inputs; the local
        // counterpart below keeps contacts in config storage.
        locationContactsRepositoryProvider = LocationContactsRepositoryFactory.create(apiServiceProvider, locationTrackerProvider, contactsMapperProvider, retryHandlerProvider);
        contactsLocalRepositoryProvider = ContactsLocalRepositoryFactory.create(configStorageProvider, contactsMapperProvider);
        profileApiRepositoryProvider = ProfileApiRepositoryFactory.create(apiServiceProvider, referralMapperProvider, bonusActionMapperProvider, balanceMapperProvider, networkStateProvider, cacheGatewayProvider, retryHandlerProvider);
        profileCacheRepositoryProvider = ProfileCacheRepositoryFactory.create(referralMapperProvider, bonusActionMapperProvider, balanceMapperProvider, cacheGatewayProvider);
        // The promo repository needs only the API service.
        promoRepositoryProvider = SberbankPromoRepositoryFactory.create(apiServiceProvider);
        scheduleRepositoryProvider = ScheduleRepositoryFactory.create(apiServiceProvider, scheduleMapperProvider, networkStateProvider, locationTrackerProvider, cacheGatewayProvider, retryHandlerProvider);
        // A lambda rather than a factory, so it reads all six providers on each get and builds a
        // new repository with a new FeaturedMapper.
        sessionSchedulesRepositoryProvider = () -> new SessionSchedulesRepository(apiServiceProvider.get(), featuredMapperProvider.get(), networkStateProvider.get(), locationTrackerProvider.get(), cacheGatewayProvider.get(), retryHandlerProvider.get());

        // Use cases.
        tabsUseCaseProvider = ProvideTabsUseCaseFactory.create(domainModule, cityManagerProvider, locationCategoryRepositoryProvider, categoryRemoteRepositoryProvider, requestCacheProvider);
        // Receives the cached movie repository before the remote one, the same order
        // getNowMoviesRequest uses.
        soonMoviesRequestProvider = ProvideSoonMoviesRequestFactory.create(domainModule, cityManagerProvider, cachedMovieRepositoryProvider, remoteMovieRepositoryProvider, requestCacheProvider);
        queryUseCaseProvider = ProvideQueryUseCaseFactory.create(domainModule, cityManagerProvider, cachedPlaceRepositoryProvider, placeRepositoryProvider, requestCacheProvider);
        popularSearchTagsUseCaseProvider = ProvidePopularSearchTagsUseCaseFactory.create(domainModule, cityManagerProvider, popularTagsRepositoryProvider, searchRepositoryProvider, requestCacheProvider);
        // The listing use case comes from ProvideDomainStatsFactory, built from the two contacts
        // repositories and the request cache.
        listingUseCaseProvider = ProvideDomainStatsFactory.create(domainModule, locationContactsRepositoryProvider, contactsLocalRepositoryProvider, requestCacheProvider);
        inviteCodeUseCaseProvider = ProvideInviteCodeUseCaseFactory.create(domainModule, profileCacheRepositoryProvider, profileApiRepositoryProvider, requestCacheProvider);
        eventCardUseCaseProvider = ProvideEventCardUseCaseFactory.create(domainModule, cityManagerProvider, scheduleRepositoryProvider, requestCacheProvider);
        promoCodeInteractorProvider = ProvidePromoCodeInteractorFactory.create(domainModule, promoRepositoryProvider);
        // These three use cases hold accountServiceProvider, which builds the payment SDK's config
        // on its first get; the user profile one also takes kassaConfigProvider directly.
        paymentCardsUseCaseProvider = ProvidePaymentCardsUseCaseFactory.create(domainModule, requestCacheProvider, accountServiceProvider);
        removeStoredCardsRequestProvider = ProvideRemoveStoredCardsRequestFactory.create(domainModule, requestCacheProvider, accountServiceProvider);
        userProfileUseCaseProvider = ProvideUserProfileUseCaseFactory.create(domainModule, requestCacheProvider, accountServiceProvider, kassaConfigProvider);
        onboardingContentProvider = ProvideOnboardingContentFactory.create(domainModule, configStorageProvider);
        // The ErrorsHandler comes from ProvideNetworkStateFactory, combining network state with
        // config storage.
        errorsHandlerProvider = ProvideNetworkStateFactory.create(domainModule, networkStateProvider, configStorageProvider);
        // ProvideBuyTicketDataFactory yields the bonus cards mapper.
        Provider<BonusCardsMapper> bonusCardsMapperProvider = ProvideBuyTicketDataFactory.create(domainModule);
        // Memoized, so getBonusCardsSource returns the same source on each call.
        bonusCardsSourceProvider = DoubleCheck.provider(BuyTicketRepositoryFactory.create(dataModule, buyTicketApiServiceProvider, bonusCardsMapperProvider, networkStateProvider));
        bannerControllerProvider = BannerControllerFactory.create(appPreferencesProvider);
        // Memoized; getImageLoader hands out one loader for the component.
        imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(contextProvider));
    }

    /**
     * Runs once, through kassaConfigProvider. The production flag picks the key: with
     * isProductionMode false the debug key becomes the client id, with true the regular key. A
     * null auth component passes the constructor unnoticed and fails here on the first get, as a
     * NullPointerException from kinoteatrAuthApiService().
     */
    private ru.rambler.kassa.sdk.sdkconfig.SdkConfig createKassaConfig(KinoteatrAuthComponent kinoteatrAuthComponent) {
        return new ru.rambler.kassa.sdk.sdkconfig.SdkConfig.Builder(context, sdkConfig.getSelectedCity())
                .setClientId(sdkConfig.isProductionMode() ? sdkConfig.getKassaApiKey() : sdkConfig.getKassaDebugApiKey())
                .setDebug(sdkConfig.isUseDebugLogs())
                .setRouter(new KinoteatrSessionGateway(kinoteatrAuthComponent.kinoteatrAuthApiService()))
                .build();
    }

    public Context getContext() {
        return context;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * If no other path has done so, this call builds the config; afterwards it returns the
     * memoized object.
     */
    public ru.rambler.kassa.sdk.sdkconfig.SdkConfig getKassaConfig() {
        return kassaConfigProvider.get();
    }

    public NetworkState getNetworkState() {
        return networkStateProvider.get();
    }

    public AppPreferences getAppPreferences() {
        return appPreferencesProvider.get();
    }

    public AccountService getAccountService() {
        return accountServiceProvider.get();
    }

    /**
     * Not cached in a field: each call repeats the config guard and re-reads the holder's getStore
     * accessor.
     */
    public SessionController getSessionController() {
        kassaConfigProvider.get();
        return AppComponents.getInstance().getStore();
    }

    /**
     * Same guard pattern; the coordinator comes from the holder's getOrderManager accessor.
     */
    public TicketOrderCoordinator getTicketOrderCoordinator() {
        kassaConfigProvider.get();
        return AppComponents.getInstance().getOrderManager();
    }

    /**
     * The city list of the payment SDK (cities from the back end, kept in its database).
     */
    public CityRepository getCityRepository() {
        // Guard first, then read: the holder's getTicketsHandler accessor supplies the
        // CityRepository, and getCitiesUseCase goes through this method, so it triggers the same
        // guard.
        kassaConfigProvider.get();
        return AppComponents.getInstance().getTicketsHandler();
    }

    public ApiService getApiService() {
        return apiServiceProvider.get();
    }

    public ConfigStorage getConfigStorage() {
        return configStorageProvider.get();
    }

    public AppComponent getTheme() {
        return themeProvider.get();
    }

    public SettingSyncer getSettingSyncer() {
        return settingSyncerProvider.get();
    }

    public LocationPermissions getLocationPermissions() {
        return locationPermissionsProvider.get();
    }

    public CityManager getCityManager() {
        return cityManagerProvider.get();
    }

    public LocationTracker getLocationTracker() {
        return locationTrackerProvider.get();
    }

    public DateHelper getDateHelper() {
        return dateHelperProvider.get();
    }

    /**
     * Built fresh on each call. It reads the holder's getApiClient value directly instead of
     * through a provider, so the config guard is repeated here, and it receives only the result
     * scheduler.
     */
    public FavoritesUseCase getFavoritesUseCase() {
        kassaConfigProvider.get();
        return new FavoritesUseCase(AppComponents.getInstance().getApiClient(), favoritePlaceStoreProvider.get(), configStorageProvider.get(), resultScheduler);
    }

    public TabsUseCase getTabsUseCase() {
        return tabsUseCaseProvider.get();
    }

    public DualSourceListUseCase getDualSourceListUseCase() {
        // A new use case per call, while the city manager and request cache are shared memoized
        // objects. The cached events repository goes before the remote one; both are
        // EventsRepository, so only this order separates them.
        return new DualSourceListUseCase(cityManagerProvider.get(), cachedEventsRepositoryProvider.get(), remoteEventsRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public NowMoviesRequest getNowMoviesRequest() {
        // Same shape as getDualSourceListUseCase with movie repositories: cached, then remote,
        // then the shared request cache and both schedulers.
        return new NowMoviesRequest(cityManagerProvider.get(), cachedMovieRepositoryProvider.get(), remoteMovieRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public SoonMoviesRequest getSoonMoviesRequest() {
        return soonMoviesRequestProvider.get();
    }

    public FeaturedUseCase getFeaturedUseCase() {
        // The argument order differs here: the cached and remote featured repositories come before
        // the city manager. Their types differ, so swapping those two fails to compile.
        return new FeaturedUseCase(cachedFeaturedRepositoryProvider.get(), remoteFeaturedRepositoryProvider.get(), cityManagerProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public BannerUseCase getBannerUseCase() {
        // A BannerApi is constructed per call around the shared API service and the current
        // network state; the request cache comes first and the API last.
        return new BannerUseCase(requestCacheProvider.get(), resultScheduler, workScheduler, new BannerApi(apiServiceProvider.get(), networkStateProvider.get()));
    }

    public QueryUseCase getQueryUseCase() {
        return queryUseCaseProvider.get();
    }

    /**
     * The cached source goes first: the use case reads its second source for the remote policy.
     */
    public SearchEventsUseCase getSearchEventsUseCase() {
        // searchMoviesRepositoryProvider is the cache-only source and
        // moviesAndCinemasRepositoryProvider the network-backed one.
        return new SearchEventsUseCase(cityManagerProvider.get(), searchMoviesRepositoryProvider.get(), moviesAndCinemasRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public PopularSearchTagsUseCase getPopularSearchTagsUseCase() {
        return popularSearchTagsUseCaseProvider.get();
    }

    public ListingUseCase getListingUseCase() {
        return listingUseCaseProvider.get();
    }

    public InviteCodeUseCase getInviteCodeUseCase() {
        return inviteCodeUseCaseProvider.get();
    }

    public EventCardUseCase getEventCardUseCase() {
        return eventCardUseCaseProvider.get();
    }

    public CitiesUseCase getCitiesUseCase() {
        // A new CityMapper and a new use case per call; getCityRepository runs the payment SDK's
        // config guard before the city list is read.
        return new CitiesUseCase(new CityMapper(), getCityRepository(), cityManagerProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public PromoCodeInteractor getPromoCodeInteractor() {
        return promoCodeInteractorProvider.get();
    }

    public PaymentCardsUseCase getPaymentCardsUseCase() {
        return paymentCardsUseCaseProvider.get();
    }

    public RemoveStoredCardsRequest getRemoveStoredCardsRequest() {
        return removeStoredCardsRequestProvider.get();
    }

    public UserProfileUseCase getUserProfileUseCase() {
        return userProfileUseCaseProvider.get();
    }

    public OnboardingContent getOnboardingContent() {
        return onboardingContentProvider.get();
    }

    public ErrorsHandler getErrorsHandler() {
        return errorsHandlerProvider.get();
    }

    public BonusCardsSource getBonusCardsSource() {
        return bonusCardsSourceProvider.get();
    }

    public BannerController getBannerController() {
        return bannerControllerProvider.get();
    }

    public ImageLoader getImageLoader() {
        return imageLoaderProvider.get();
    }

    public IdClient getIdClient() {
        // Same guard pattern: the config is built if needed before the holder's IdClient is read.
        kassaConfigProvider.get();
        return AppComponents.getInstance().getIdClient();
    }

    public RequestCache getRequestCache() {
        // Returns the one memoized RequestCache that the use cases here are given.
        return requestCacheProvider.get();
    }

    public SessionSchedulesRepository getSessionSchedulesRepository() {
        // Each call yields a new repository from the lambda provider, not a shared one.
        return sessionSchedulesRepositoryProvider.get();
    }

    public MovieSchedulesUseCase getMovieSchedulesUseCase() {
        // Each schedule getter below builds its own SessionSchedulesRepository through the
        // unmemoized provider; they share only the request cache and the two schedulers.
        return new MovieSchedulesUseCase(sessionSchedulesRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public ConcertSchedulesUseCase getConcertSchedulesUseCase() {
        // Same construction as the movie schedules use case, with its own fresh repository.
        return new ConcertSchedulesUseCase(sessionSchedulesRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public OtherEventSchedulesUseCase getOtherEventSchedulesUseCase() {
        // Same four inputs in the same order: repository, request cache, result scheduler, work
        // scheduler.
        return new OtherEventSchedulesUseCase(sessionSchedulesRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public CinemaSessionSource getCinemaSessionSource() {
        // Session sources take the same four inputs, in the same order, as the schedule use cases.
        return new CinemaSessionSource(sessionSchedulesRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public ConcertSessionSource getConcertSessionSource() {
        // A fresh repository per call, as with the cinema session source.
        return new ConcertSessionSource(sessionSchedulesRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public EventScheduleUseCase getEventScheduleUseCase() {
        // Same pattern; nothing built here is cached in a field.
        return new EventScheduleUseCase(sessionSchedulesRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }

    public ScheduleUseCase getScheduleUseCase() {
        // Same construction: a fresh repository per call, sharing only the request cache and
        // schedulers.
        return new ScheduleUseCase(sessionSchedulesRepositoryProvider.get(), requestCacheProvider.get(), resultScheduler, workScheduler);
    }
}
