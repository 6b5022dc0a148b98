/*
 * Declares the SDK's object graph as the rest of the code uses it. A Builder takes three cinema
 * sign-in pieces plus an AppModule; get methods return presenters and a few other objects; inject
 * methods take objects built elsewhere. SdkInitializer gets it from AppComponent.builder() and
 * stores it with SdkComponentHolder.setComponent. Callers such as PionerApp then reach it through
 * SdkComponentHolder.getComponent() once initialize has run.
 */
package ru.rambler.popcorn.sdk.di;

import ru.rambler.kinoteatr_auth.di.KinoteatrApiModule;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponent;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthModule;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.presentation.AppModule;
import ru.rambler.popcorn.sdk.presentation.receiver.ReceiverActivity;
import ru.rambler.popcorn.sdk.presentation.receiver.ReceiverPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.auth.AuthFlowPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.auth.AuthPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.auth.WebAuthActivity;
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.BonusCardsListFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.concerts.ConcertsEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.concerts.ConcertsEventPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.movies.MoviesEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.movies.MoviesEventPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.others.OthersEventCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.others.OthersEventPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.schedule.ScheduleCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.schedule.ScheduleCardPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema.PlaceInfoFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.cinema.PlaceInfoPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event.EventMapInfoFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event.EventMapPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.cinema.CinemaPlaceFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.cinema.CinemaPlacePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.concerts.ConcertsPlaceFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.concerts.ConcertsPlacePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.di.PlaceScheduleFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.di.PlaceScheduleLoader;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.HeaderDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.InfoDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventPosterCardViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.schedule.header.ScheduleHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.sessions.CardSessionsViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.categories.item.CategoryPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerFragment;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.CityAwareMoviesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.EventPosterViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.SoonMoviePosterViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.others.EventItemViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.others.OtherEventsPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.featured.FeaturedPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.CarouselFeaturedItemHolder;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionsView;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.CurrentFeaturedFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.CurrentFeaturedPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.FeaturedCurrentFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.ItemFeaturedFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.events.FeaturedEvents;
import ru.rambler.popcorn.sdk.presentation.screens.invite.InvitePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.location.CityPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.location.SplashFragment;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapActivity;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapFragment;
import ru.rambler.popcorn.sdk.presentation.screens.map.MapPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreActivity;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreFragment;
import ru.rambler.popcorn.sdk.presentation.screens.more.MorePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.list.MoviesSoonFragment;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonActivity;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnboardingPagePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnboardingPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.item.OnboardingItemPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.places.CityPlacesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.places.holder.PlacePictureViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfileFragment;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfilePresenter;
import ru.rambler.popcorn.sdk.presentation.screens.search.SearchPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.support.ContactsAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportActivity;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.weblink.WebLinkFragment;
import ru.rambler.popcorn.sdk.presentation.screens.weblink.WebLinkPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnBoardingFragment;
import ru.rambler.popcorn.sdk.presentation.widgets.KassaProgressBar;
import ru.rambler.popcorn.sdk.support.CompositeListener;

/**
 * There are two kinds of members. Get methods return a ready object. Inject methods return nothing
 * and act on the instance passed in, which suits activities, fragments and view holders that
 * Android or an adapter constructs.
 */
public interface SdkComponent {

    /**
     * Each setter returns the Builder so calls chain. SdkInitializer's chain calls setters with
     * these four names and then build().
     */
    interface Builder {
        /**
         * SdkInitializer passes the same KinoteatrApiModule object it gave the sign-in component's
         * builder, so both graphs use one API module.
         */
        Builder setApiModule(KinoteatrApiModule kinoteatrApiModule);

        /**
         * SdkInitializer constructs the AppModule from the SdkConfig passed to initialize,
         * carrying PionerApp's settings into this graph.
         */
        Builder setAppModule(AppModule appModule);

        /**
         * Like the API module, this same instance also goes to the sign-in component's builder.
         */
        Builder setAuthModule(KinoteatrAuthModule kinoteatrAuthModule);

        /**
         * Takes an already built sign-in component, so that component has to exist first;
         * SdkInitializer builds it one statement earlier.
         */
        Builder setKinoteatrAuthComponent(KinoteatrAuthComponent kinoteatrAuthComponent);

        /**
         * SdkInitializer calls this once per initialize and stores the result in
         * SdkComponentHolder.
         */
        SdkComponent build();
    }

    /**
     * This and getAuthPresenter both return presenters from the screens.auth package, which also
     * holds WebAuthActivity, injected through injectWebAuthActivity.
     */
    AuthFlowPresenter getAuthFlowPresenter();

    AuthPresenter getAuthPresenter();

    CategoriesPresenter getCategoriesPresenter();

    CategoryPresenter getCategoryPresenter();

    CinemaPlacePresenter getCinemaPlacePresenter();

    /**
     * A separate type from the MoviesPresenter returned by getMoviesPresenter, though both come
     * from the events.movies package.
     */
    CityAwareMoviesPresenter getCityAwareMoviesPresenter();

    CityPickerPresenter getCityPickerPresenter();

    /**
     * Pairs with PlacesPresenter from the same places package. PlacesFragment, which
     * PionerScreenFactory shows for the "cinemas" tab, is filled through injectPlacesFragment.
     */
    CityPlacesPresenter getCityPlacesPresenter();

    /**
     * CityPresenter comes from the location package, as does SplashFragment, which
     * injectSplashFragment fills.
     */
    CityPresenter getCityPresenter();

    /**
     * Returns a CompositeListener, which PionerApp passes to Analytics.setTracker right after
     * SdkInitializer has stored this component.
     */
    CompositeListener getAppConfig();

    /**
     * The ticket office SDK's config; the first call builds that SDK's graph.
     */
    ru.rambler.kassa.sdk.sdkconfig.SdkConfig getKassaConfig();

    ConcertsEventPresenter getConcertsEventPresenter();

    ConcertsPlacePresenter getConcertsPlacePresenter();

    CurrentFeaturedPresenter getCurrentFeaturedPresenter();

    EventMapPresenter getEventMapPresenter();

    FeaturedPresenter getFeaturedPresenter();

    InvitePresenter getInvitePresenter();

    MainPresenter getMainPresenter();

    MapPresenter getMapPresenter();

    MorePresenter getMorePresenter();

    MoviesEventPresenter getMoviesEventPresenter();

    MoviesPresenter getMoviesPresenter();

    MoviesSoonPresenter getMoviesSoonPresenter();

    OnboardingItemPresenter getOnboardingItemPresenter();

    OnboardingPagePresenter getOnboardingPagePresenter();

    OnboardingPresenter getOnboardingPresenter();

    OthersEventPresenter getOthersEventPresenter();

    OtherEventsPresenter getOtherEventsPresenter();

    PlaceInfoPresenter getPlaceInfoPresenter();

    /**
     * Returns a loader rather than a presenter. The PlaceScheduleFragment from the same package is
     * filled by injectPlaceScheduleFragment.
     */
    PlaceScheduleLoader getPlaceScheduleLoader();

    PlacesPresenter getPlacesPresenter();

    ProfilePresenter getProfilePresenter();

    /**
     * ReceiverPresenter shares the receiver package with ReceiverActivity, which
     * injectReceiverActivity fills.
     */
    ReceiverPresenter getReceiverPresenter();

    ScheduleCardPresenter getScheduleCardPresenter();

    SearchPresenter getSearchPresenter();

    SupportPresenter getSupportPresenter();

    /**
     * Pairs with injectWebLinkFragment. WebLinkFragment is the screen PionerScreenFactory opens
     * for the "EVENTS" tab, built through WebLinkFragment.newInstance.
     */
    WebLinkPresenter getWebLinkPresenter();

    /**
     * From here on every method returns void and takes an object built elsewhere, so that object
     * has to exist before it is passed in, for example once a fragment or view holder has been
     * created.
     */
    void injectBonusCardsListFragment(BonusCardsListFragment bonusCardsListFragment);

    void injectCardHeaderViewHolder(CardHeaderViewHolder cardHeaderViewHolder);

    void injectCardSessionsViewHolder(CardSessionsViewHolder cardSessionsViewHolder);

    void injectCarouselHolder(CarouselFeaturedHolder carouselFeaturedHolder);

    void injectCarouselItemHolder(CarouselFeaturedItemHolder carouselFeaturedItemHolder);

    void injectCinemaPlaceFragment(CinemaPlaceFragment cinemaPlaceFragment);

    void injectCityPickerFragment(CityPickerFragment cityPickerFragment);

    void injectConcertsEventCardFragment(ConcertsEventCardFragment concertsEventCardFragment);

    void injectConcertsPlaceFragment(ConcertsPlaceFragment concertsPlaceFragment);

    /**
     * The parameter is the nested ContactsAdapter.ContactViewHolder, so injection happens per view
     * holder, not per adapter.
     */
    void injectContactViewHolder(ContactsAdapter.ContactViewHolder contactViewHolder);

    void injectCurrentFeaturedFragment(CurrentFeaturedFragment currentFeaturedFragment);

    void injectEventCardSchedulesViewHolder(EventCardSchedulesViewHolder eventCardSchedulesViewHolder);

    void injectEventItemViewHolder(EventItemViewHolder eventItemViewHolder);

    void injectEventMapInfoFragment(EventMapInfoFragment eventMapInfoFragment);

    void injectEventPosterCardViewHolder(EventPosterCardViewHolder eventPosterCardViewHolder);

    void injectEventPosterViewHolder(EventPosterViewHolder eventPosterViewHolder);

    void injectFeaturedCurrentFragment(FeaturedCurrentFragment featuredCurrentFragment);

    void injectFeaturedEvents(FeaturedEvents featuredEvents);

    void injectHeaderDescriptionViewHolder(HeaderDescriptionViewHolder headerDescriptionViewHolder);

    void injectInfoDescriptionViewHolder(InfoDescriptionViewHolder infoDescriptionViewHolder);

    void injectItemFeaturedFragment(ItemFeaturedFragment itemFeaturedFragment);

    /**
     * Takes a widget rather than a screen; KassaProgressBar lives in presentation.widgets.
     */
    void injectKassaProgressBar(KassaProgressBar kassaProgressBar);

    /**
     * LocationTracker comes from the data.geo.location package and is the one inject target here
     * outside the presentation packages.
     */
    void injectLocationTracker(LocationTracker locationTracker);

    /**
     * MainActivity pairs with MainPresenter from the same main package, which getMainPresenter
     * returns.
     */
    void injectMainActivity(MainActivity mainActivity);

    void injectMapActivity(MapActivity mapActivity);

    /**
     * MapFragment and MapActivity from the map package are injected through separate methods, so
     * each needs its own call.
     */
    void injectMapFragment(MapFragment mapFragment);

    void injectMoreActivity(MoreActivity moreActivity);

    /**
     * MoreFragment and MoreActivity likewise each have their own inject method.
     */
    void injectMoreFragment(MoreFragment moreFragment);

    void injectMoviesEventCardFragment(MoviesEventCardFragment moviesEventCardFragment);

    void injectMoviesFragment(MoviesFragment moviesFragment);

    void injectMoviesSoonActivity(MoviesSoonActivity moviesSoonActivity);

    void injectMoviesSoonFragment(MoviesSoonFragment moviesSoonFragment);

    void injectOnboardingFragment(OnBoardingFragment onboardingFragment);

    void injectOthersEventCardFragment(OthersEventCardFragment othersEventCardFragment);

    void injectPlaceInfoFragment(PlaceInfoFragment placeInfoFragment);

    void injectPlacePictureViewHolder(PlacePictureViewHolder placePictureViewHolder);

    void injectPlaceScheduleFragment(PlaceScheduleFragment placeScheduleFragment);

    /**
     * The fragment PionerScreenFactory creates with PlacesFragment.newInstance(true) for the
     * "cinemas" tab.
     */
    void injectPlacesFragment(PlacesFragment placesFragment);

    void injectProfileFragment(ProfileFragment profileFragment);

    void injectReceiverActivity(ReceiverActivity receiverActivity);

    void injectScheduleCardFragment(ScheduleCardFragment scheduleCardFragment);

    void injectScheduleHeaderViewHolder(ScheduleHeaderViewHolder scheduleHeaderViewHolder);

    /**
     * Takes the nested SessionsView.SessionHolder from the featured carousel package, so each
     * holder is injected individually.
     */
    void injectSessionHolder(SessionsView.SessionHolder sessionHolder);

    void injectSoonMoviePosterViewHolder(SoonMoviePosterViewHolder soonMoviePosterViewHolder);

    void injectSplashFragment(SplashFragment splashFragment);

    void injectSupportActivity(SupportActivity supportActivity);

    void injectWebAuthActivity(WebAuthActivity webAuthActivity);

    /**
     * WebLinkFragment instances created by PionerScreenFactory for the "EVENTS" tab are among
     * those this method can fill.
     */
    void injectWebLinkFragment(WebLinkFragment webLinkFragment);
}
