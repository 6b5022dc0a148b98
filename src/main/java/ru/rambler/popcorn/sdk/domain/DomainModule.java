/*
 * Builds the domain layer of the SDK from parts passed in. Retrofit becomes API proxies, and the
 * repositories, request cache, CityManager and AccountService become use cases; a few mappers and
 * helpers are made from nothing. The only state is the context and the two scheduler fields, which
 * every use case made here reads, so one module instance gives all its use cases the same threads.
 * The provide methods don't call each other, so whatever wires them must pass one method's result
 * to another that needs it, such as the EventMapper for provideListingMapper.
 */
package ru.rambler.popcorn.sdk.domain;

import android.content.Context;
import android.content.SharedPreferences;

import retrofit2.Retrofit;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.ErrorsHandler;
import ru.rambler.popcorn.sdk.data.NetworkErrorMapper;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.category.CategoryRemoteRepository;
import ru.rambler.popcorn.sdk.data.category.LocationCategoryRepository;
import ru.rambler.popcorn.sdk.data.contacts.ContactsLocalRepository;
import ru.rambler.popcorn.sdk.data.contacts.LocationContactsRepository;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.BalanceMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.BonusActionMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.ReferralMapper;
import ru.rambler.popcorn.sdk.data.mapper.schedule.ScheduleMapper;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.data.movies.CachedMovieRepository;
import ru.rambler.popcorn.sdk.data.places.CachedPlaceRepository;
import ru.rambler.popcorn.sdk.data.places.PlaceRepository;
import ru.rambler.popcorn.sdk.data.profile.ProfileApiRepository;
import ru.rambler.popcorn.sdk.data.profile.ProfileCacheRepository;
import ru.rambler.popcorn.sdk.data.promo.SberbankPromoRepository;
import ru.rambler.popcorn.sdk.data.schedule.ScheduleRepository;
import ru.rambler.popcorn.sdk.data.search.PopularTagsRepository;
import ru.rambler.popcorn.sdk.data.search.SearchRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.listing.ListingUseCase;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRemoteSource;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;
import ru.rambler.popcorn.sdk.domain.repository.MovieRepository;
import ru.rambler.popcorn.sdk.domain.usecases.InviteCodeUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.OnboardingContent;
import ru.rambler.popcorn.sdk.domain.usecases.PromoCodeInteractor;
import ru.rambler.popcorn.sdk.domain.usecases.RemoveStoredCardsRequest;
import ru.rambler.popcorn.sdk.domain.usecases.SettingSyncer;
import ru.rambler.popcorn.sdk.domain.usecases.SoonMoviesRequest;
import ru.rambler.popcorn.sdk.domain.usecases.TabsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.account.PaymentCardsUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.account.UserProfileUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.event.EventCardUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.query.QueryUseCase;
import ru.rambler.popcorn.sdk.domain.usecases.search.PopularSearchTagsUseCase;
import ru.rambler.popcorn.sdk.support.DateHelper;

/**
 * Builds the use cases, mappers and API services of the SDK; each method builds a new object. Use
 * cases load on the io scheduler and deliver on the main thread: the request classes take the
 * delivering scheduler first (they apply it with observeOn) and the loading one second.
 */
public class DomainModule {

    /**
     * Held only to build the EventMapper inside provideScheduleMapper.
     */
    private final Context context;
    /**
     * Main-thread scheduler, passed as the first scheduler argument of each use case so that
     * subscribers receive results on the Android UI thread.
     */
    private final Scheduler resultScheduler = AndroidSchedulers.mainThread();
    /**
     * Io scheduler, passed as the second scheduler argument. It backs blocking network and disk
     * work with a pool that grows as needed, so that work stays off the main thread.
     */
    private final Scheduler workScheduler = Schedulers.io();

    public DomainModule(Context context) {
        this.context = context;
    }

    /**
     * retrofit.create returns a proxy that turns the annotated methods of ApiService into HTTP
     * calls, using this Retrofit's base URL and converters.
     */
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    /**
     * A second proxy over the given Retrofit. Ticket calls go to the same server as ApiService
     * only when one Retrofit instance is passed to both methods.
     */
    BuyTicketApiService provideBuyTicketApiService(Retrofit retrofit) {
        return retrofit.create(BuyTicketApiService.class);
    }

    BalanceMapper provideBalanceMapper() {
        return new BalanceMapper();
    }

    BonusActionMapper provideBonusActionMapper() {
        return new BonusActionMapper();
    }

    ReferralMapper provideReferralMapper() {
        return new ReferralMapper();
    }

    BonusCardsMapper provideBonusCardsMapper() {
        return new BonusCardsMapper();
    }

    ContactsMapper provideContactsMapper() {
        return new ContactsMapper();
    }

    /**
     * Takes the EventMapper from the caller, unlike provideScheduleMapper below.
     */
    ListingMapper provideListingMapper(EventMapper eventMapper) {
        return new ListingMapper(eventMapper);
    }

    ScheduleMapper provideScheduleMapper() {
        // Builds a fresh EventMapper from the module's context and a new DateHelper, so this
        // mapper never shares the EventMapper given to provideListingMapper.
        return new ScheduleMapper(new EventMapper(context, new DateHelper()));
    }

    ThemeMapper provideThemeMapper() {
        return new ThemeMapper();
    }

    /**
     * The ErrorsHandler handed out is a NetworkErrorMapper built on the given network state and
     * config storage.
     */
    ErrorsHandler provideErrorsHandler(NetworkState networkState, ConfigStorage configStorage) {
        return new NetworkErrorMapper(networkState, configStorage);
    }

    OnboardingContent provideOnboardingContent(ConfigStorage configStorage) {
        return new OnboardingContent(configStorage);
    }

    /**
     * The theme holder reads the host's choice from the default preferences.
     */
    AppComponent provideAppComponent(SharedPreferences preferences) {
        return new AppComponent(preferences);
    }

    SettingSyncer provideSettingSyncer(ColorsRemoteSource remoteSource, ColorsRepository localSource) {
        // The remote theme source goes first and the local store second, the order that
        // SettingSyncer's constructor declares.
        return new SettingSyncer(remoteSource, localSource, resultScheduler, workScheduler);
    }

    PromoCodeInteractor providePromoCodeInteractor(SberbankPromoRepository repository) {
        return new PromoCodeInteractor(repository);
    }

    TabsUseCase provideTabsUseCase(CityManager cityManager, LocationCategoryRepository remoteSource,
                                   CategoryRemoteRepository cacheSource, RequestCache requestCache) {
        // The parameter named remoteSource is a LocationCategoryRepository and cacheSource is a
        // CategoryRemoteRepository. They are passed in that order, before the request cache and
        // the two schedulers.
        return new TabsUseCase(cityManager, remoteSource, cacheSource, requestCache, resultScheduler, workScheduler);
    }

    SoonMoviesRequest provideSoonMoviesRequest(CityManager cityManager, CachedMovieRepository cacheRepository,
                                               MovieRepository remoteRepository, RequestCache requestCache) {
        // The cache repository goes before the remote one here, the opposite of provideTabsUseCase
        // and providePopularSearchTagsUseCase; each constructor fixes its own order.
        return new SoonMoviesRequest(cityManager, cacheRepository, remoteRepository, requestCache, resultScheduler, workScheduler);
    }

    QueryUseCase provideQueryUseCase(CityManager cityManager, CachedPlaceRepository cacheRepository,
                                     PlaceRepository remoteRepository, RequestCache requestCache) {
        return new QueryUseCase(cityManager, cacheRepository, remoteRepository, requestCache, resultScheduler, workScheduler);
    }

    PopularSearchTagsUseCase providePopularSearchTagsUseCase(CityManager cityManager, PopularTagsRepository remoteRepository,
                                                             SearchRepository cacheRepository, RequestCache requestCache) {
        // The remote repository goes before the cache one, as in provideTabsUseCase.
        return new PopularSearchTagsUseCase(cityManager, remoteRepository, cacheRepository, requestCache, resultScheduler, workScheduler);
    }

    ListingUseCase provideListingUseCase(LocationContactsRepository remoteRepository, ContactsLocalRepository localRepository,
                                         RequestCache requestCache) {
        // The contacts listing takes no CityManager; the remote repository comes first, then the
        // local one.
        return new ListingUseCase(remoteRepository, localRepository, requestCache, resultScheduler, workScheduler);
    }

    InviteCodeUseCase provideInviteCodeUseCase(ProfileCacheRepository cacheRepository, ProfileApiRepository remoteRepository,
                                               RequestCache requestCache) {
        // The invite code takes no CityManager; the cache repository comes first, then the remote
        // one.
        return new InviteCodeUseCase(cacheRepository, remoteRepository, requestCache, resultScheduler, workScheduler);
    }

    EventCardUseCase provideEventCardUseCase(CityManager cityManager, ScheduleRepository repository, RequestCache requestCache) {
        // Only one repository here: no separate cache source is passed for the event card.
        return new EventCardUseCase(cityManager, repository, requestCache, resultScheduler, workScheduler);
    }

    PaymentCardsUseCase providePaymentCardsUseCase(RequestCache requestCache, AccountService accountService) {
        // The provider takes requestCache first, but the constructor wants accountService first;
        // the two methods below make the same swap.
        return new PaymentCardsUseCase(accountService, requestCache, resultScheduler, workScheduler);
    }

    RemoveStoredCardsRequest provideRemoveStoredCardsRequest(RequestCache requestCache, AccountService accountService) {
        return new RemoveStoredCardsRequest(accountService, requestCache, resultScheduler, workScheduler);
    }

    UserProfileUseCase provideUserProfileUseCase(RequestCache requestCache, AccountService accountService, SdkConfig config) {
        // The SDK config goes last, after the schedulers.
        return new UserProfileUseCase(accountService, requestCache, resultScheduler, workScheduler, config);
    }
}
