/*
 * Builds the SDK's collaborators from an Android Context and a PaymentProcessor configuration.
 * Each provide method creates one object, often from objects made by other provide methods, and
 * the factory classes call these methods with the arguments they fetch from their providers. For
 * the HTTP client, network state, auth session, ticket cache, ticket store and ticket API, an
 * instance held by AppComponents wins, and the module builds a default only when that slot is
 * null. Apart from the context and config, the module stores nothing, so most methods return a new
 * object on each call.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.List;

import okhttp3.OkHttpClient;
import ru.rambler.buyticket.api.HttpClientFactory;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.data.CheckoutErrorMapperImpl;
import ru.rambler.buyticket.data.DataStore;
import ru.rambler.buyticket.data.ResourceManagerImpl;
import ru.rambler.buyticket.data.SettingsStoreImpl;
import ru.rambler.buyticket.data.mapper.ColorsConfigMapper;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.data.repository.ColorsConfigRepository;
import ru.rambler.buyticket.data.repository.PersonalizationRepository;
import ru.rambler.buyticket.data.repository.bonuscard.BonusCardsRepository;
import ru.rambler.buyticket.data.request.BonusTicketRequest;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.domain.CheckoutErrorMapper;
import ru.rambler.buyticket.domain.Preferences;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.SettingsStore;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.buyticket.domain.interactor.CardInteractor;
import ru.rambler.buyticket.domain.interactor.CardInteractorImpl;
import ru.rambler.buyticket.domain.interactor.CheckoutAgreementInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutHeaderInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPaymentInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutPromoInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutTicketInteractor;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.domain.interactor.GetPersonalizationSettingsInteractor;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;
import ru.rambler.buyticket.domain.storage.ColorsConfig;
import ru.rambler.buyticket.domain.storage.GoodsCache;
import ru.rambler.buyticket.domain.storage.GoodsCacheImpl;
import ru.rambler.buyticket.storage.SettingsSource;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutBubbleMapper;
import ru.rambler.buyticket.presentation.screens.checkout.GooglePayChecker;
import ru.rambler.buyticket.presentation.screens.checkout.ImageUrlBuilder;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.SharedPreferencesTutorialStore;
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.combo.TutorialStateStore;
import ru.rambler.buyticket.utils.AppSettings;
import ru.rambler.buyticket.utils.ObservableHolder;
import ru.rambler.buyticket.utils.PicassoHelper;
import ru.rambler.buyticket.utils.RequestCreator;
import ru.rambler.kassa.accounts.DeviceIdentity;

/**
 * Dagger module providing dependencies.
 */
public class AppModule2 {

    /**
     * Context given at construction, used for default preferences, resources, the default HTTP
     * client, the ticket cache and network state.
     */
    private final Context context;
    /**
     * Host configuration, read for the stage, both URLs, the app name, the session header flag and
     * the optional AppComponents overrides.
     */
    private final PaymentProcessor config;

    public AppModule2(Context context, PaymentProcessor config) {
        this.context = context;
        this.config = config;
    }

    Context getContext() {
        return context;
    }

    PaymentProcessor getConfig() {
        return config;
    }

    /**
     * Falls back to a new AppComponents when the config has none, so the provide methods can call
     * its getters without a null check. The fallback is not stored, so it is built again on every
     * call.
     */
    AppComponents getAppComponents() {
        return config.getComponents() != null ? config.getComponents() : new AppComponents();
    }


    OkHttpClient provideHttpClient(AppComponents appComponents,
                                   StagePreferences stagePreferences,
                                   DeviceIdentity deviceIdentity,
                                   AuthSession authSession) {
        // The header name K-Session-Id reaches HttpClientFactory only when the config enables it,
        // and an empty string goes in its place otherwise. The value is computed even when a host
        // client is returned, and it is then unused.
        final String sessionHeader = config.isSessionHeaderEnabled() ? "K-Session-Id" : "";
        // A client from AppComponents is returned as is, so stagePreferences, deviceIdentity,
        // authSession and the session header shape only the default client.
        return appComponents.getHttpClient() != null ?
                appComponents.getHttpClient() :
                HttpClientFactory.createHttpClient(context, stagePreferences, authSession, deviceIdentity, sessionHeader);
    }

    StagePreferences provideStagePreferences() {
        // TextUtils.isEmpty treats null and the empty string alike. An app name of null or an
        // empty name becomes BuyTicketSDK, while a name such as MyApp is kept unchanged.
        final String appName = TextUtils.isEmpty(config.getAppName()) ? "BuyTicketSDK" : config.getAppName();
        return new StagePreferences(
                context, config.getStage(), config.getProdUrl(), config.getTestUrl(),
                appName);
    }

    /**
     * A host NetworkState takes priority, and the default one is built over the module's context.
     */
    NetworkState provideNetworkState(AppComponents appComponents) {
        return appComponents.getNetworkState() != null ? appComponents.getNetworkState() : new NetworkState(context);
    }

    AuthSession provideAuthSession(AppComponents appComponents) {
        // Without a host AuthSession, returned by getLocalCache, the NoOpConfig below stands in
        // for it.
        return appComponents.getLocalCache() != null ? appComponents.getLocalCache() : new NoOpConfig();
    }

    TicketCache provideTicketCache(AppComponents appComponents, OkHttpClient httpClient) {
        // The default cache is built with the OkHttpClient passed in, which is the host's client
        // whenever AppComponents supplies one.
        return appComponents.getTicketCache() != null ? appComponents.getTicketCache() : new TicketCache(context, httpClient);
    }

    TicketStore provideTicketStore(AppComponents appComponents) {
        final TicketStore orderRepository = appComponents.getTicketStore();
        // When AppComponents has no TicketStore, the stub from createEmptyCartStore is returned.
        // The local variable holds a TicketStore despite its name.
        return orderRepository == null ? createEmptyCartStore() : orderRepository;
    }

    TicketApi provideTicketApi(AppComponents appComponents) {
        final TicketApi orderRepository = appComponents.getTicketApi();
        // Same rule for TicketApi: a null slot yields the stub from createEmptyOrderStore.
        return orderRepository == null ? createEmptyOrderStore() : orderRepository;
    }

    RequestCreator provideRequestCreator() {
        return new RequestCreator(context);
    }

    /**
     * Uses the Context parameter, which shadows the context field, so the ResourceManager is tied
     * to whichever Context the caller passes.
     */
    ResourceManager provideResourceManager(Context context) {
        return new ResourceManagerImpl(context);
    }

    ColorsConfigMapper provideDataMapper() {
        return new ColorsConfigMapper();
    }

    ColorsConfig provideColorsConfig(ResourceManager resourceManager, ColorsConfigMapper dataMapper) {
        // ColorsConfig is served by a ColorsConfigRepository that reads through the given
        // ResourceManager and mapper.
        return new ColorsConfigRepository(resourceManager, dataMapper);
    }

    SharedPreferences getPreferences() {
        // The context's default SharedPreferences. provideObservableHolder reads a flag from it,
        // and provideTutorialStateStore can wrap it.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Here the parameter config shadows the PaymentProcessor field and refers to the ColorsConfig.
     */
    ObservableHolder provideObservableHolder(ColorsConfig config, SharedPreferences pref) {
        // A missing KEY_LOAD_COLORS_FROM_BACKEND entry reads as false, so backend colours stay off
        // until the flag is stored as true.
        boolean isColorsFromBackendEnabled = pref.getBoolean("KEY_LOAD_COLORS_FROM_BACKEND", false);
        return new ObservableHolder(config, isColorsFromBackendEnabled);
    }

    TicketRepository provideTicketRepository(TicketApi cartStore,
                                             TicketStore orderRepository
                                             ) {
        // Argument order follows the TicketRepository constructor: the TicketApi, named cartStore,
        // goes first and the TicketStore, named orderRepository, second.
        return new TicketRepository(cartStore, orderRepository);
    }

    Preferences providePreferences(Context context) {
        // Preferences are backed by DataStore over the given Context, and provideSettingsStore
        // wraps them in SettingsStoreImpl.
        return new DataStore(context);
    }

    SettingsStore provideSettingsStore(Preferences preferences) {
        return new SettingsStoreImpl(preferences);
    }

    /**
     * A new AppSettings over the Context parameter, not over the field.
     */
    AppSettings provideAppSettings(Context context) {
        return new AppSettings(context);
    }

    CheckoutHeaderInteractor provideCheckoutHeaderInteractor(ResourceManager resourceManager,
                                                             ImageUrlBuilder screen) {
        // The ImageUrlBuilder argument, named screen, goes straight into the header interactor
        // alongside the resources.
        return new CheckoutHeaderInteractor(resourceManager, screen);
    }

    CheckoutTicketInteractor provideCheckoutTicketInteractor(SettingsStore settingsStorage,
                                                             ResourceManager resourceManager) {
        // The ticket interactor reads settings through SettingsStore, for which
        // provideSettingsStore builds SettingsStoreImpl over DataStore.
        return new CheckoutTicketInteractor(settingsStorage, resourceManager);
    }

    CheckoutUserInteractor provideCheckoutUserInteractor(OrderRepository orderRepository,
                                                         CheckoutBubbleMapper checkoutBubbleMapper,
                                                         GooglePayChecker googlePayChecker,
                                                         ResourceManager resourceManager) {
        // All four collaborators are passed unchanged, in this order, to the
        // CheckoutUserInteractor constructor.
        return new CheckoutUserInteractor(orderRepository, checkoutBubbleMapper, googlePayChecker, resourceManager);
    }

    CheckoutPaymentInteractor provideCheckoutPaymentInteractor(OrderRepository orderRepository,
                                                               ResourceManager resourceManager) {
        // BasketInteractorFactory calls this with the repository and resource manager taken from
        // its providers.
        return new CheckoutPaymentInteractor(orderRepository, resourceManager);
    }

    CheckoutAgreementInteractor provideCheckoutAgreementInteractor(RequestCreator requestCreator,
                                                                   ResourceManager resourceManager) {
        // The agreement interactor receives a RequestCreator; provideRequestCreator builds one
        // over the module's context.
        return new CheckoutAgreementInteractor(requestCreator, resourceManager);
    }

    CheckoutPromoInteractor provideCheckoutPromoInteractor(ResourceManager resourceManager) {
        // AnalyticsFactory calls this and rejects a null result.
        return new CheckoutPromoInteractor(resourceManager);
    }

    PicassoHelper providePicassoHelper(Context context) {
        return new PicassoHelper(context);
    }

    CheckoutErrorMapper provideCheckoutErrorMapper(NetworkState networkState, ResourceManager resourceManager) {
        // Both NetworkState and ResourceManager go straight into CheckoutErrorMapperImpl.
        return new CheckoutErrorMapperImpl(networkState, resourceManager);
    }

    CheckoutBubbleMapper provideCheckoutBubbleMapper(ResourceManager resourceManager) {
        return new CheckoutBubbleMapper(resourceManager);
    }

    BonusCardsMapper provideBonusCardsMapper() {
        // CardMapperFactory calls this, and each call returns a new mapper.
        return new BonusCardsMapper();
    }

    BonusCardsInteractor provideBonusCardsInteractor(BonusCardsSource repository) {
        // CheckoutInteractorFactory calls this with the BonusCardsSource from its provider.
        return new BonusCardsInteractor(repository);
    }

    BonusCardsSource provideBonusCardsSource(BuyTicketApiService service,
                                             BonusCardsMapper bonusCardsMapper,
                                             NetworkState networkState) {
        // BuyTicketRepositoryFactory supplies the three arguments, and the BonusCardsRepository
        // built from them is exposed only as BonusCardsSource.
        return new BonusCardsRepository(service, bonusCardsMapper, networkState);
    }

    SettingsSource provideSettingsSource(BuyTicketApiService service,
                                         NetworkState networkState) {
        // Uses the same kinds of service and network state as the bonus cards source, wrapped in
        // PersonalizationRepository.
        return new PersonalizationRepository(service, networkState);
    }

    TutorialStateStore provideTutorialStateStore(final SharedPreferences preferences) {
        // Tutorial state is kept in the SharedPreferences passed in.
        return new SharedPreferencesTutorialStore(preferences);
    }

    GoodsCache provideGoodsCache() {
        // GoodsCacheFactory calls this, and each call makes a new, separate GoodsCacheImpl.
        return new GoodsCacheImpl();
    }

    CardInteractor provideCardInteractor(GoodsCache cache) {
        // CardInteractorFactory passes in the GoodsCache it fetches from its provider.
        return new CardInteractorImpl(cache);
    }

    GetPersonalizationSettingsInteractor provideGetPersonalizationSettingsInteractor(
            SettingsSource source) {
        // The interactor reads through the SettingsSource that provideSettingsSource builds as
        // PersonalizationRepository.
        return new GetPersonalizationSettingsInteractor(source);
    }

    /**
     * Fallback TicketStore used by provideTicketStore; every one of its methods returns null
     * instead of an Observable.
     */
    private TicketStore createEmptyCartStore() {
        return new TicketStore() {
            @Override
            public rx.Observable<List<Performance>> getAllTickets() {
                return null;
            }

            @Override
            public rx.Observable<Performance> getTicketById(String id) {
                return null;
            }

            @Override
            public rx.Observable<Performance> saveTicket(Performance booking) {
                return null;
            }

            @Override
            public rx.Observable<Boolean> hasChanges(Performance bookings) {
                return null;
            }
        };
    }

    /**
     * Fallback TicketApi used by provideTicketApi; every one of its methods returns null instead
     * of an Observable.
     */
    private TicketApi createEmptyOrderStore() {
        return new TicketApi() {
            @Override
            public rx.Observable<List<Performance>> fetchAllTickets() {
                return null;
            }

            @Override
            public rx.Observable<Performance> fetchTicketById(String uri) {
                return null;
            }

            @Override
            public rx.Observable<List<Performance>> searchTickets(BonusTicketRequest bonusTicketRequest) {
                return null;
            }

            @Override
            public rx.Observable<String> getTicketUrl(Performance performance) {
                return null;
            }

            @Override
            public rx.Observable<Agreement> fetchTicketInfo(String url) {
                return null;
            }

        };
    }


    /**
     * AuthSession with no session: getAuthBundleRsid returns null and logout does nothing.
     */
    private static class NoOpConfig implements AuthSession {

        @Override
        public String getAuthBundleRsid() {
            return null;
        }

        @Override
        public void logout() {
            // NOP
        }
    }

}
