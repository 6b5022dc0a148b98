/*
 * Builds the object graph that the SDK's screens and views use. The constructor first creates the
 * providers from AppModule, then creates CoreComponent from the Context and SdkConfig those
 * providers give. Every getter and injector after that takes its data and domain objects from that
 * core. Presenter getters build a new presenter on each call. The analytics chain, the categories
 * hub and the card event relay are wrapped in DoubleCheck, so one instance of each is shared by
 * all callers of this component. Injector methods hand objects to a screen or view through static
 * helper classes.
 */
package ru.rambler.popcorn.sdk.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.kassa.accounts.DeviceIdentityFactory;
import ru.rambler.kinoteatr_auth.di.KinoteatrApiModule;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponent;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthModule;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.presentation.AppFactory;
import ru.rambler.popcorn.sdk.presentation.AppModule;
import ru.rambler.popcorn.sdk.presentation.ChainFactory;
import ru.rambler.popcorn.sdk.presentation.ContextFactory;
import ru.rambler.popcorn.sdk.presentation.RouterFactory;
import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder;
import ru.rambler.popcorn.sdk.presentation.binders.SoonMoviePosterBinder;
import ru.rambler.popcorn.sdk.presentation.receiver.ReceiverActivity;
import ru.rambler.popcorn.sdk.presentation.receiver.ReceiverActivityBridge;
import ru.rambler.popcorn.sdk.presentation.receiver.ReceiverPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;
import ru.rambler.popcorn.sdk.presentation.screens.auth.AuthFlowPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.auth.AuthPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.auth.WebAuthActivity;
import ru.rambler.popcorn.sdk.presentation.screens.auth.WebAuthActivityInjector;
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.BonusCardsListFragment;
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.BonusCardsListFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.concerts.ConcertsEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.concerts.ConcertsEventPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.movies.MoviesEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.movies.MoviesEventPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.others.OthersEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.others.OthersEventPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.schedule.ScheduleCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.schedule.ScheduleCardPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema.PlaceInfoFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema.PlaceInfoFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema.PlaceInfoPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event.EventMapInfoFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event.EventMapInfoFragmentSetters;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event.EventMapPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardViewSetter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.cinema.CinemaPlaceFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.cinema.CinemaPlacePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.concerts.ConcertsPlaceFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.concerts.ConcertsPlacePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.di.PlaceScheduleFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.di.PlaceScheduleLoader;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder.MapSchedulePinBinder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder.SearchMenuBinder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardEventRelay;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.card.CardItemsBuilder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.DatePickerController;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller.MapRouteLauncher;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.HeaderDescriptionInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.HeaderDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.InfoDescriptionInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.InfoDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardHeaderViewHolderInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventPosterCardViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventPosterCardViewHolderInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.header.ScheduleHeaderInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.header.ScheduleHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions.CardSessionsInjector;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions.CardSessionsViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesHubFactory;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesListenerHub;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.categories.item.CategoryPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerFragment;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerInjector;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.CityAwareMoviesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.EventPosterInjector;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.EventPosterViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.SoonMoviePosterInjector;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.SoonMoviePosterViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.others.EventItemViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.others.EventItemViewHolder_MembersInjector;
import ru.rambler.popcorn.sdk.presentation.screens.events.others.OtherEventsPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.featured.FeaturedPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedHolderAccessor;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedItemHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedItemHolderAccessor;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionHolderAccessor;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionsView;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.CurrentFeaturedFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.CurrentFeaturedPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.FeaturedCurrentFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.FeaturedFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.FeaturedHolderInjector;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.ItemFeaturedFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.ItemFeaturedFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.events.FeaturedEvents;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.events.FeaturedEventsInjector;
import ru.rambler.popcorn.sdk.presentation.screens.invite.InvitePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.location.CityPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.location.SplashBridge;
import ru.rambler.popcorn.sdk.presentation.screens.location.SplashFragment;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivityInjector;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapActivity;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapActivityInjector;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapFragment;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreActivity;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreActivityInjector;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreFragment;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.more.MorePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.list.MoviesSoonFragment;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonActivity;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnboardingPagePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnboardingPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.item.OnboardingItemPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.places.CityPlacesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.PlacePictureViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.PlacePictureViewHolderInjector;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfileFragment;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfileFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfilePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.search.SearchPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.support.ContactViewHolderInjector;
import ru.rambler.popcorn.sdk.presentation.screens.support.ContactsAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportActivity;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportActivityInjector;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.weblink.WebLinkFragment;
import ru.rambler.popcorn.sdk.presentation.screens.weblink.WebLinkFragmentInjector;
import ru.rambler.popcorn.sdk.presentation.screens.weblink.WebLinkPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnBoardingFragment;
import ru.rambler.popcorn.sdk.presentation.ui.MapRenderer;
import ru.rambler.popcorn.sdk.presentation.ui.RatingTextBinder;
import ru.rambler.popcorn.sdk.presentation.ui.ShareHelper;
import ru.rambler.popcorn.sdk.presentation.ui.TrailerController;
import ru.rambler.popcorn.sdk.presentation.widgets.KassaProgressBar;
import ru.rambler.popcorn.sdk.presentation.widgets.KassaProgressBarBinder;
import ru.rambler.popcorn.sdk.support.CompositeListener;

/**
 * Hand-written component of the SDK graph. The data and domain objects come from CoreComponent;
 * presenters are built anew on every get, screens and views are filled through their injectors.
 */
public final class AppComponent implements SdkComponent {

    private final AppModule appModule;
    /**
     * Assigned in the constructor only after initialize has run; anything that reads it earlier
     * sees null.
     */
    private final CoreComponent core;

    /**
     * Assigned by initialize, and null before that. Only the last three are cached with
     * DoubleCheck; the others run their factory again on every get().
     */
    private Provider<Context> contextProvider;
    private Provider<SdkConfig> sdkConfigProvider;
    private Provider<ScreenFactory> screenFactoryProvider;
    private Provider<CompositeListener> analyticsProvider;
    private Provider<CategoriesListenerHub> categoriesHubProvider;
    private Provider<CardEventRelay> cardEventRelayProvider;

    /**
     * Order matters: initialize must run before CoreComponent is created, because the core is
     * built from contextProvider.get() and sdkConfigProvider.get(). Creating the core first would
     * call get() on null providers. The analytics chain reads core through a lambda, so that
     * lambda must not be called before the core is assigned.
     */
    private AppComponent(AppModule appModule, KinoteatrAuthComponent kinoteatrAuthComponent) {
        this.appModule = appModule;
        initialize(appModule);
        // The KinoteatrAuthComponent given to the Builder is passed straight to CoreComponent.
        this.core = new CoreComponent(contextProvider.get(), sdkConfigProvider.get(), kinoteatrAuthComponent);
    }

    /**
     * Callers chain the setters on the returned builder and then call build(); see Builder for
     * which values are required.
     */
    public static SdkComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The Context and SdkConfig providers come from the module factories. screenFactoryProvider is
     * a plain lambda with no caching, so each get() calls RouterFactory.provideRouter again. The
     * lambda captures the appModule parameter rather than the field.
     */
    private void initialize(AppModule appModule) {
        contextProvider = ContextFactory.create(appModule);
        sdkConfigProvider = AppFactory.create(appModule);
        screenFactoryProvider = () -> RouterFactory.provideRouter(appModule);
        // One tracker chain for the whole app: building the AppMetrica tracker activates AppMetrica.
        analyticsProvider = DoubleCheck.provider(ChainFactory.create(appModule, DeviceIdentityFactory.create(contextProvider),
                () -> core.getSessionController(), contextProvider));
        // One hub, so the categories screen and its pages reach each other.
        categoriesHubProvider = DoubleCheck.provider(CategoriesHubFactory.create());
        // One relay, so a tapped session or card row reaches the card screen that listens.
        cardEventRelayProvider = DoubleCheck.provider(CardEventRelay::new);
    }

    /**
     * The data and domain half of this graph.
     */
    public CoreComponent getCoreComponent() {
        // Returns the one CoreComponent made in the constructor, for the whole life of this
        // component.
        return core;
    }

    /**
     * Returns a new controller on every call, so each presenter built below gets its own
     * DatePickerController built on core's theme.
     */
    private DatePickerController createDatePickerController() {
        return new DatePickerController(core.getTheme());
    }

    /**
     * Each call builds a fresh binder with its own RatingTextBinder and TrailerController. It is
     * used by the event item, event poster card and event poster view holders, so none of them
     * share a binder.
     */
    private EventItemPosterBinder createEventItemPosterBinder() {
        return new EventItemPosterBinder(core.getContext(), core.getImageLoader(), new RatingTextBinder(), new TrailerController(core.getContext()), core.getTheme());
    }

    /**
     * A new MapRenderer per call, built on core's location tracker. EventMapPresenter,
     * PlaceInfoPresenter and MapFragment each get their own.
     */
    private MapRenderer createMapRenderer() {
        return new MapRenderer(core.getContext(), core.getLocationTracker());
    }

    /**
     * What every event card screen gets: images, the card relay, the search menu and the theme.
     */
    private void injectEventCardFragment(EventCardFragment<?> eventCardFragment) {
        // Shared by all four event card screens: concerts, movies, others and schedule.
        EventCardFragmentInjector.injectDataSource(eventCardFragment, core.getImageLoader());
        // The relay comes from the DoubleCheck provider, so the card fragment and the card view
        // holders injected further down all hold the same CardEventRelay.
        EventCardFragmentInjector.injectHeaderBinder(eventCardFragment, cardEventRelayProvider.get());
        // A new SearchMenuBinder is made for each fragment injected.
        EventCardFragmentInjector.injectViewBinder(eventCardFragment, new SearchMenuBinder(core.getContext()));
        EventCardFragmentInjector.injectEventObserver(eventCardFragment, core.getTheme());
    }

    /**
     * Like every presenter getter here, this builds a new object on each call; two calls give two
     * presenters that share only what core returns.
     */
    @Override
    public AuthFlowPresenter getAuthFlowPresenter() {
        return new AuthFlowPresenter(core.getSessionController(), core.getAccountService());
    }

    /**
     * Gets the id client and account service from core.
     */
    @Override
    public AuthPresenter getAuthPresenter() {
        return new AuthPresenter(core.getIdClient(), core.getAccountService());
    }

    /**
     * categoriesHubProvider.get() returns the single hub, so this presenter and the movies,
     * city-aware movies, places, city places and other events presenters all talk through the same
     * object.
     */
    @Override
    public CategoriesPresenter getCategoriesPresenter() {
        return new CategoriesPresenter(core.getNetworkState(), core.getCityManager(), core.getTabsUseCase(), categoriesHubProvider.get());
    }

    /**
     * Needs only core's city manager.
     */
    @Override
    public CategoryPresenter getCategoryPresenter() {
        return new CategoryPresenter(core.getCityManager());
    }

    /**
     * CardItemsBuilder and DatePickerController are created fresh for this presenter; the session
     * source, ticket order coordinator, favourites and preferences come from core.
     */
    @Override
    public CinemaPlacePresenter getCinemaPlacePresenter() {
        return new CinemaPlacePresenter(core.getNetworkState(), new CardItemsBuilder(), createDatePickerController(),
                core.getCinemaSessionSource(), core.getTicketOrderCoordinator(), core.getFavoritesUseCase(), core.getAppPreferences());
    }

    /**
     * Takes the same now-movies request and shared hub as MoviesPresenter and adds core's city
     * manager.
     */
    @Override
    public CityAwareMoviesPresenter getCityAwareMoviesPresenter() {
        return new CityAwareMoviesPresenter(core.getContext(), core.getCityManager(), core.getNetworkState(), core.getNowMoviesRequest(),
                categoriesHubProvider.get());
    }

    /**
     * Gets the cities use case and city manager from core, plus the network state.
     */
    @Override
    public CityPickerPresenter getCityPickerPresenter() {
        return new CityPickerPresenter(core.getNetworkState(), core.getCitiesUseCase(), core.getCityManager());
    }

    /**
     * Built from the same query and favourites use cases as PlacesPresenter, plus the shared
     * categories hub.
     */
    @Override
    public CityPlacesPresenter getCityPlacesPresenter() {
        return new CityPlacesPresenter(core.getNetworkState(), core.getCityManager(), core.getQueryUseCase(), core.getFavoritesUseCase(),
                categoriesHubProvider.get());
    }

    /**
     * Takes location permissions, the location tracker and the city repository from core, together
     * with the account service and app preferences.
     */
    @Override
    public CityPresenter getCityPresenter() {
        return new CityPresenter(core.getLocationPermissions(), core.getCityManager(), core.getCityRepository(), core.getLocationTracker(),
                core.getNetworkState(), core.getAccountService(), core.getAppPreferences());
    }

    /**
     * The first call builds the chain. Every later call, from any caller of this component,
     * returns that same object.
     */
    @Override
    public CompositeListener getAppConfig() {
        return analyticsProvider.get();
    }

    /**
     * Delegates to core on each call; nothing is cached in this class.
     */
    @Override
    public ru.rambler.kassa.sdk.sdkconfig.SdkConfig getKassaConfig() {
        return core.getKassaConfig();
    }

    /**
     * The concerts, movies and others event presenters get the same set of collaborators in the
     * same order and differ only in which schedules use case core supplies.
     */
    @Override
    public ConcertsEventPresenter getConcertsEventPresenter() {
        return new ConcertsEventPresenter(core.getContext(), core.getTicketOrderCoordinator(), core.getConcertSchedulesUseCase(),
                createDatePickerController(), core.getNetworkState(), new CardItemsBuilder(), core.getFavoritesUseCase());
    }

    /**
     * Built the same way as the cinema place presenter, with core's concert session source in
     * place of the cinema one.
     */
    @Override
    public ConcertsPlacePresenter getConcertsPlacePresenter() {
        return new ConcertsPlacePresenter(core.getNetworkState(), new CardItemsBuilder(), core.getConcertSessionSource(),
                createDatePickerController(), core.getTicketOrderCoordinator(), core.getFavoritesUseCase(), core.getAppPreferences());
    }

    /**
     * Combines the featured and banner use cases with the city manager and favourites from core.
     */
    @Override
    public CurrentFeaturedPresenter getCurrentFeaturedPresenter() {
        return new CurrentFeaturedPresenter(core.getNetworkState(), core.getFeaturedUseCase(), core.getBannerUseCase(), core.getCityManager(),
                core.getFavoritesUseCase());
    }

    /**
     * Each EventMapPresenter gets its own new MapRenderer.
     */
    @Override
    public EventMapPresenter getEventMapPresenter() {
        return new EventMapPresenter(createMapRenderer());
    }

    /**
     * Has no dependencies; a plain new instance.
     */
    @Override
    public FeaturedPresenter getFeaturedPresenter() {
        return new FeaturedPresenter();
    }

    /**
     * Gets the invite code use case from core.
     */
    @Override
    public InvitePresenter getInvitePresenter() {
        return new InvitePresenter(core.getInviteCodeUseCase());
    }

    /**
     * Collects settings, theme, session and order objects from core; the Kassa config here is the
     * same one getKassaConfig returns.
     */
    @Override
    public MainPresenter getMainPresenter() {
        return new MainPresenter(core.getAppPreferences(), core.getKassaConfig(), core.getSettingSyncer(), core.getTheme(),
                core.getSessionController(), core.getTicketOrderCoordinator(), core.getPromoCodeInteractor());
    }

    /**
     * No dependencies.
     */
    @Override
    public MapPresenter getMapPresenter() {
        return new MapPresenter();
    }

    /**
     * Reads SdkConfig from the module provider, not from core. That provider has no DoubleCheck,
     * so whether repeated gets return one object depends on AppFactory.
     */
    @Override
    public MorePresenter getMorePresenter() {
        return new MorePresenter(sdkConfigProvider.get());
    }

    /**
     * Takes core's movie schedules use case, plus a new date picker controller and items builder.
     */
    @Override
    public MoviesEventPresenter getMoviesEventPresenter() {
        return new MoviesEventPresenter(core.getContext(), core.getTicketOrderCoordinator(), core.getMovieSchedulesUseCase(),
                createDatePickerController(), core.getNetworkState(), new CardItemsBuilder(), core.getFavoritesUseCase());
    }

    /**
     * Shares the categories hub with the other list presenters.
     */
    @Override
    public MoviesPresenter getMoviesPresenter() {
        return new MoviesPresenter(core.getContext(), core.getNetworkState(), core.getNowMoviesRequest(), categoriesHubProvider.get());
    }

    /**
     * Gets the soon-movies request and network state from core.
     */
    @Override
    public MoviesSoonPresenter getMoviesSoonPresenter() {
        return new MoviesSoonPresenter(core.getNetworkState(), core.getSoonMoviesRequest());
    }

    /**
     * The onboarding item and page presenters need nothing from the graph.
     */
    @Override
    public OnboardingItemPresenter getOnboardingItemPresenter() {
        return new OnboardingItemPresenter();
    }

    @Override
    public OnboardingPagePresenter getOnboardingPagePresenter() {
        return new OnboardingPagePresenter();
    }

    /**
     * Only the onboarding screen presenter needs app preferences.
     */
    @Override
    public OnboardingPresenter getOnboardingPresenter() {
        return new OnboardingPresenter(core.getAppPreferences());
    }

    /**
     * Takes core's other-event schedules use case; the other arguments match the concerts and
     * movies event presenters.
     */
    @Override
    public OthersEventPresenter getOthersEventPresenter() {
        return new OthersEventPresenter(core.getContext(), core.getTicketOrderCoordinator(), core.getOtherEventSchedulesUseCase(),
                createDatePickerController(), core.getNetworkState(), new CardItemsBuilder(), core.getFavoritesUseCase());
    }

    /**
     * Gets a dual-source list use case from core and the shared categories hub.
     */
    @Override
    public OtherEventsPresenter getOtherEventsPresenter() {
        return new OtherEventsPresenter(core.getContext(), core.getDualSourceListUseCase(), categoriesHubProvider.get(), core.getNetworkState());
    }

    /**
     * MapRouteLauncher and MapRenderer are both built on core's location tracker; ShareHelper gets
     * the context. All three are new per presenter.
     */
    @Override
    public PlaceInfoPresenter getPlaceInfoPresenter() {
        return new PlaceInfoPresenter(new MapRouteLauncher(core.getLocationTracker()), createMapRenderer(), new ShareHelper(core.getContext()));
    }

    /**
     * Built with the same collaborators as the place presenters, but it reads sessions through
     * core's schedule use case.
     */
    @Override
    public PlaceScheduleLoader getPlaceScheduleLoader() {
        return new PlaceScheduleLoader(core.getNetworkState(), new CardItemsBuilder(), createDatePickerController(), core.getScheduleUseCase(),
                core.getTicketOrderCoordinator(), core.getFavoritesUseCase(), core.getAppPreferences());
    }

    /**
     * Uses the same query and favourites use cases as CityPlacesPresenter and shares the
     * categories hub.
     */
    @Override
    public PlacesPresenter getPlacesPresenter() {
        return new PlacesPresenter(core.getNetworkState(), core.getQueryUseCase(), core.getFavoritesUseCase(), core.getCityManager(),
                categoriesHubProvider.get());
    }

    /**
     * Gathers profile, payment cards and stored-card removal from core, with the session
     * controller and city manager.
     */
    @Override
    public ProfilePresenter getProfilePresenter() {
        return new ProfilePresenter(core.getUserProfileUseCase(), core.getPaymentCardsUseCase(), core.getRemoveStoredCardsRequest(),
                core.getSessionController(), core.getCityManager());
    }

    /**
     * Needs only core's event card use case.
     */
    @Override
    public ReceiverPresenter getReceiverPresenter() {
        return new ReceiverPresenter(core.getEventCardUseCase());
    }

    /**
     * Takes core's event schedule use case; the other arguments follow the event card presenters.
     */
    @Override
    public ScheduleCardPresenter getScheduleCardPresenter() {
        return new ScheduleCardPresenter(core.getContext(), core.getTicketOrderCoordinator(), createDatePickerController(),
                core.getEventScheduleUseCase(), core.getNetworkState(), new CardItemsBuilder(), core.getFavoritesUseCase());
    }

    /**
     * Combines search and popular tags use cases from core.
     */
    @Override
    public SearchPresenter getSearchPresenter() {
        return new SearchPresenter(core.getContext(), core.getSearchEventsUseCase(), core.getNetworkState(), core.getPopularSearchTagsUseCase());
    }

    /**
     * Gets the listing use case from core.
     */
    @Override
    public SupportPresenter getSupportPresenter() {
        return new SupportPresenter(core.getListingUseCase());
    }

    /**
     * Needs only the network state.
     */
    @Override
    public WebLinkPresenter getWebLinkPresenter() {
        return new WebLinkPresenter(core.getNetworkState());
    }

    /**
     * A new BonusCardsInteractor is built around core's bonus cards source each time a fragment is
     * injected; the other three values come straight from core.
     */
    @Override
    public void injectBonusCardsListFragment(BonusCardsListFragment bonusCardsListFragment) {
        BonusCardsListFragmentInjector.injectBonusCardsInteractor(bonusCardsListFragment, new BonusCardsInteractor(core.getBonusCardsSource()));
        BonusCardsListFragmentInjector.injectOnboardingInteractor(bonusCardsListFragment, core.getOnboardingContent());
        BonusCardsListFragmentInjector.injectErrorsHandler(bonusCardsListFragment, core.getErrorsHandler());
        BonusCardsListFragmentInjector.injectResourceManager(bonusCardsListFragment, core.getConfigStorage());
    }

    /**
     * The header gets the shared relay, so its taps reach the same CardEventRelay the card
     * fragment holds.
     */
    @Override
    public void injectCardHeaderViewHolder(CardHeaderViewHolder cardHeaderViewHolder) {
        CardHeaderViewHolderInjector.setContext(cardHeaderViewHolder, core.getContext());
        CardHeaderViewHolderInjector.setTimeUtils(cardHeaderViewHolder, core.getDateHelper());
        CardHeaderViewHolderInjector.setListener(cardHeaderViewHolder, cardEventRelayProvider.get());
        CardHeaderViewHolderInjector.setScheduleInfo(cardHeaderViewHolder, sdkConfigProvider.get());
    }

    /**
     * The shared relay again, so a tapped session reaches the card screen that listens.
     */
    @Override
    public void injectCardSessionsViewHolder(CardSessionsViewHolder cardSessionsViewHolder) {
        CardSessionsInjector.injectClickListener(cardSessionsViewHolder, cardEventRelayProvider.get());
        CardSessionsInjector.injectComponent(cardSessionsViewHolder, core.getTheme());
    }

    /**
     * Each carousel holder gets its own CarouselFeaturedPresenter built on core's featured use
     * case.
     */
    @Override
    public void injectCarouselHolder(CarouselFeaturedHolder carouselFeaturedHolder) {
        CarouselFeaturedHolderAccessor.setPresenter(carouselFeaturedHolder, new CarouselFeaturedPresenter(core.getFeaturedUseCase()));
        CarouselFeaturedHolderAccessor.setOrder(carouselFeaturedHolder, core.getTicketOrderCoordinator());
    }

    /**
     * Gets core's image loader.
     */
    @Override
    public void injectCarouselItemHolder(CarouselFeaturedItemHolder carouselFeaturedItemHolder) {
        CarouselFeaturedItemHolderAccessor.setPresenter(carouselFeaturedItemHolder, core.getImageLoader());
    }

    /**
     * The cinema place, concerts place and place schedule fragments are all given the shared relay
     * through PlaceCardViewSetter.
     */
    @Override
    public void injectCinemaPlaceFragment(CinemaPlaceFragment cinemaPlaceFragment) {
        PlaceCardViewSetter.setView(cinemaPlaceFragment, cardEventRelayProvider.get());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectCityPickerFragment(CityPickerFragment cityPickerFragment) {
        CityPickerInjector.injectComponent(cityPickerFragment, core.getTheme());
    }

    /**
     * The concerts, movies, others and schedule event card fragments all go through the common
     * injectEventCardFragment.
     */
    @Override
    public void injectConcertsEventCardFragment(ConcertsEventCardFragment concertsEventCardFragment) {
        injectEventCardFragment(concertsEventCardFragment);
    }

    @Override
    public void injectConcertsPlaceFragment(ConcertsPlaceFragment concertsPlaceFragment) {
        PlaceCardViewSetter.setView(concertsPlaceFragment, cardEventRelayProvider.get());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectContactViewHolder(ContactsAdapter.ContactViewHolder contactViewHolder) {
        ContactViewHolderInjector.injectComponent(contactViewHolder, core.getTheme());
    }

    /**
     * Gets three values from core: the Kassa config, the banner controller and the theme.
     */
    @Override
    public void injectCurrentFeaturedFragment(CurrentFeaturedFragment currentFeaturedFragment) {
        FeaturedFragmentInjector.setSdkConfig(currentFeaturedFragment, core.getKassaConfig());
        FeaturedFragmentInjector.setSettings(currentFeaturedFragment, core.getBannerController());
        FeaturedFragmentInjector.setAnalytics(currentFeaturedFragment, core.getTheme());
    }

    /**
     * The shared relay, so schedule rows on a card reach the same listener as the header and
     * sessions.
     */
    @Override
    public void injectEventCardSchedulesViewHolder(EventCardSchedulesViewHolder eventCardSchedulesViewHolder) {
        EventCardSchedulesInjector.injectInfoClickListener(eventCardSchedulesViewHolder, cardEventRelayProvider.get());
        EventCardSchedulesInjector.injectCardEventBus(eventCardSchedulesViewHolder, core.getTheme());
    }

    /**
     * Each view holder gets a freshly built poster binder.
     */
    @Override
    public void injectEventItemViewHolder(EventItemViewHolder eventItemViewHolder) {
        EventItemViewHolder_MembersInjector.injectPosterBinder(eventItemViewHolder, createEventItemPosterBinder());
    }

    /**
     * A new MapSchedulePinBinder per fragment, plus core's theme.
     */
    @Override
    public void injectEventMapInfoFragment(EventMapInfoFragment eventMapInfoFragment) {
        EventMapInfoFragmentSetters.setPinBinder(eventMapInfoFragment, new MapSchedulePinBinder());
        EventMapInfoFragmentSetters.setInjector(eventMapInfoFragment, core.getTheme());
    }

    /**
     * Gets both the shared relay and its own poster binder.
     */
    @Override
    public void injectEventPosterCardViewHolder(EventPosterCardViewHolder eventPosterCardViewHolder) {
        EventPosterCardViewHolderInjector.injectInfoClickListener(eventPosterCardViewHolder, cardEventRelayProvider.get());
        EventPosterCardViewHolderInjector.injectPosterBinder(eventPosterCardViewHolder, createEventItemPosterBinder());
    }

    /**
     * Gets its own poster binder.
     */
    @Override
    public void injectEventPosterViewHolder(EventPosterViewHolder eventPosterViewHolder) {
        EventPosterInjector.inject(eventPosterViewHolder, createEventItemPosterBinder());
    }

    /**
     * Receives the same three values as CurrentFeaturedFragment, plus core's ticket order
     * coordinator.
     */
    @Override
    public void injectFeaturedCurrentFragment(FeaturedCurrentFragment featuredCurrentFragment) {
        FeaturedHolderInjector.setSdkConfig(featuredCurrentFragment, core.getKassaConfig());
        FeaturedHolderInjector.setSettings(featuredCurrentFragment, core.getBannerController());
        FeaturedHolderInjector.setAnalytics(featuredCurrentFragment, core.getTheme());
        FeaturedHolderInjector.setOrder(featuredCurrentFragment, core.getTicketOrderCoordinator());
    }

    /**
     * Gets core's image loader.
     */
    @Override
    public void injectFeaturedEvents(FeaturedEvents featuredEvents) {
        FeaturedEventsInjector.setImageLoader(featuredEvents, core.getImageLoader());
    }

    /**
     * The header and info description holders both get core's theme.
     */
    @Override
    public void injectHeaderDescriptionViewHolder(HeaderDescriptionViewHolder headerDescriptionViewHolder) {
        HeaderDescriptionInjector.injectEventBus(headerDescriptionViewHolder, core.getTheme());
    }

    @Override
    public void injectInfoDescriptionViewHolder(InfoDescriptionViewHolder infoDescriptionViewHolder) {
        InfoDescriptionInjector.injectEventBus(infoDescriptionViewHolder, core.getTheme());
    }

    /**
     * TrailerController and RatingTextBinder are new per fragment; the order coordinator and image
     * loader come from core.
     */
    @Override
    public void injectItemFeaturedFragment(ItemFeaturedFragment itemFeaturedFragment) {
        ItemFeaturedFragmentInjector.setOrder(itemFeaturedFragment, core.getTicketOrderCoordinator());
        ItemFeaturedFragmentInjector.setRouter(itemFeaturedFragment, core.getImageLoader());
        ItemFeaturedFragmentInjector.setCartHolder(itemFeaturedFragment, new TrailerController(core.getContext()));
        ItemFeaturedFragmentInjector.setCallbacks(itemFeaturedFragment, new RatingTextBinder());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectKassaProgressBar(KassaProgressBar kassaProgressBar) {
        KassaProgressBarBinder.setKassaSdk(kassaProgressBar, core.getTheme());
    }

    /**
     * LocationTracker has no members to fill.
     */
    @Override
    public void injectLocationTracker(LocationTracker locationTracker) {
    }

    /**
     * The SdkConfig comes from the module provider; the theme comes from core.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        MainActivityInjector.injectAppConfig(mainActivity, sdkConfigProvider.get());
        MainActivityInjector.injectScreenBinder(mainActivity, core.getTheme());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectMapActivity(MapActivity mapActivity) {
        MapActivityInjector.injectThemeManager(mapActivity, core.getTheme());
    }

    /**
     * Gets a new MapRenderer, plus location permissions and the location tracker from core.
     */
    @Override
    public void injectMapFragment(MapFragment mapFragment) {
        MapFragmentInjector.injectMapTracker(mapFragment, createMapRenderer());
        MapFragmentInjector.injectMapHelper(mapFragment, core.getLocationPermissions());
        MapFragmentInjector.injectCinemaRepository(mapFragment, core.getLocationTracker());
    }

    /**
     * screenFactoryProvider has no caching, so each injection gets a router freshly made by
     * RouterFactory.
     */
    @Override
    public void injectMoreActivity(MoreActivity moreActivity) {
        MoreActivityInjector.injectFragmentFactory(moreActivity, screenFactoryProvider.get());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
        MoreFragmentInjector.injectThemeManager(moreFragment, core.getTheme());
    }

    @Override
    public void injectMoviesEventCardFragment(MoviesEventCardFragment moviesEventCardFragment) {
        injectEventCardFragment(moviesEventCardFragment);
    }

    @Override
    public void injectMoviesFragment(MoviesFragment moviesFragment) {
        MoviesFragmentInjector.inject(moviesFragment, core.getTheme());
    }

    /**
     * These screens take nothing from this graph, so the call does nothing.
     */
    @Override
    public void injectMoviesSoonActivity(MoviesSoonActivity moviesSoonActivity) {
    }

    @Override
    public void injectMoviesSoonFragment(MoviesSoonFragment moviesSoonFragment) {
    }

    @Override
    public void injectOnboardingFragment(OnBoardingFragment onboardingFragment) {
    }

    @Override
    public void injectOthersEventCardFragment(OthersEventCardFragment othersEventCardFragment) {
        injectEventCardFragment(othersEventCardFragment);
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectPlaceInfoFragment(PlaceInfoFragment placeInfoFragment) {
        PlaceInfoFragmentInjector.setTracker(placeInfoFragment, core.getTheme());
    }

    /**
     * Gets core's image loader.
     */
    @Override
    public void injectPlacePictureViewHolder(PlacePictureViewHolder placePictureViewHolder) {
        PlacePictureViewHolderInjector.inject(placePictureViewHolder, core.getImageLoader());
    }

    /**
     * Gets the shared relay, like the other place card fragments.
     */
    @Override
    public void injectPlaceScheduleFragment(PlaceScheduleFragment placeScheduleFragment) {
        PlaceCardViewSetter.setView(placeScheduleFragment, cardEventRelayProvider.get());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectPlacesFragment(PlacesFragment placesFragment) {
        PlacesFragmentInjector.inject(placesFragment, core.getTheme());
    }

    /**
     * Gets the theme and image loader from core, and the SdkConfig from the module provider.
     */
    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
        ProfileFragmentInjector.injectSdkRegistrar(profileFragment, core.getTheme());
        ProfileFragmentInjector.injectImageLoader(profileFragment, core.getImageLoader());
        ProfileFragmentInjector.injectSessionManager(profileFragment, sdkConfigProvider.get());
    }

    /**
     * Gets core's city manager and ticket order coordinator.
     */
    @Override
    public void injectReceiverActivity(ReceiverActivity receiverActivity) {
        ReceiverActivityBridge.setSession(receiverActivity, core.getCityManager());
        ReceiverActivityBridge.setOrder(receiverActivity, core.getTicketOrderCoordinator());
    }

    @Override
    public void injectScheduleCardFragment(ScheduleCardFragment scheduleCardFragment) {
        injectEventCardFragment(scheduleCardFragment);
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectScheduleHeaderViewHolder(ScheduleHeaderViewHolder scheduleHeaderViewHolder) {
        ScheduleHeaderInjector.injectComponent(scheduleHeaderViewHolder, core.getTheme());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectSessionHolder(SessionsView.SessionHolder sessionHolder) {
        SessionHolderAccessor.setPresenter(sessionHolder, core.getTheme());
    }

    /**
     * A new SoonMoviePosterBinder, with its own TrailerController, for each holder.
     */
    @Override
    public void injectSoonMoviePosterViewHolder(SoonMoviePosterViewHolder soonMoviePosterViewHolder) {
        SoonMoviePosterInjector.inject(soonMoviePosterViewHolder, new SoonMoviePosterBinder(core.getImageLoader(), new TrailerController(core.getContext())));
    }

    /**
     * Gets the location tracker and location permissions from core.
     */
    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
        SplashBridge.setLocationClient(splashFragment, core.getLocationTracker());
        SplashBridge.setStorage(splashFragment, core.getLocationPermissions());
    }

    /**
     * Like MoreActivity, it gets a newly made router from screenFactoryProvider, plus core's
     * theme.
     */
    @Override
    public void injectSupportActivity(SupportActivity supportActivity) {
        SupportActivityInjector.setScreenFactory(supportActivity, screenFactoryProvider.get());
        SupportActivityInjector.setAppComponent(supportActivity, core.getTheme());
    }

    /**
     * Gets core's theme.
     */
    @Override
    public void injectWebAuthActivity(WebAuthActivity webAuthActivity) {
        WebAuthActivityInjector.setRouter(webAuthActivity, core.getTheme());
    }

    /**
     * Gets core's theme and session controller.
     */
    @Override
    public void injectWebLinkFragment(WebLinkFragment webLinkFragment) {
        WebLinkFragmentInjector.setAppComponent(webLinkFragment, core.getTheme());
        WebLinkFragmentInjector.setSessionHolder(webLinkFragment, core.getSessionController());
    }

    /**
     * Collects values for build(). Each setter passes its argument through
     * Preconditions.checkNotNull, so a null argument throws NullPointerException at once, and
     * calling a setter twice keeps the last value.
     */
    private static final class Builder implements SdkComponent.Builder {
        private AppModule appModule;
        private KinoteatrApiModule kinoteatrApiModule;
        private KinoteatrAuthModule kinoteatrAuthModule;
        private KinoteatrAuthComponent kinoteatrAuthComponent;

        @Override
        public Builder setApiModule(KinoteatrApiModule kinoteatrApiModule) {
            this.kinoteatrApiModule = Preconditions.checkNotNull(kinoteatrApiModule);
            return this;
        }

        @Override
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public Builder setAuthModule(KinoteatrAuthModule kinoteatrAuthModule) {
            this.kinoteatrAuthModule = Preconditions.checkNotNull(kinoteatrAuthModule);
            return this;
        }

        @Override
        public Builder setKinoteatrAuthComponent(KinoteatrAuthComponent kinoteatrAuthComponent) {
            this.kinoteatrAuthComponent = Preconditions.checkNotNull(kinoteatrAuthComponent);
            return this;
        }

        @Override
        public SdkComponent build() {
            // Only these two values are required. If either is missing, checkBuilderRequirement
            // throws IllegalStateException before anything is constructed.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(kinoteatrAuthComponent, KinoteatrAuthComponent.class);
            // Each build() creates a new AppComponent with its own CoreComponent, analytics chain,
            // hub and relay; nothing is shared between two built components.
            return new AppComponent(appModule, kinoteatrAuthComponent);
        }
    }
}
