/*
 * Top-level movies tab: it reuses MoviesListFragment's list and refresh handling but swaps in the
 * city-aware presenter, inflates a layout with an app bar and toolbar, and themes that toolbar.
 * onCreate injects appComponent, and onViewCreated then uses it to register this fragment as a
 * CardScheduleListener, so injection must come first. The host activity must be MainActivity,
 * which sets up the app bar.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.domain.ToolbarUtils;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;

public class MoviesFragment extends MoviesListFragment implements AppComponent.CardScheduleListener  {

    /**
     * Package-private so MoviesFragmentInjector can assign it; onViewCreated reads it, so it must
     * be set by then.
     */
    AppComponent appComponent;

    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    //возвращает экземпляр фрагмента
    public static MoviesFragment newInstance() {
        return new MoviesFragment();
    }

    //возвращает Presenter
    @Override
    public BasePresenter createPresenter() {

        return getMoviesPresenter();
    }

    //возвращает экзмепляр CityAwareMoviesPresenter
    @Override
    public MoviesPresenter providePresenter() {
        return getMoviesPresenter();
    }

    /**
     * Both createPresenter and providePresenter return this, so the fragment gets the city-aware
     * presenter from the SDK component.
     */
    public CityAwareMoviesPresenter getMoviesPresenter() {

        return SdkComponentHolder.getComponent().getCityAwareMoviesPresenter();
    }

    //внедряет зависимости
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SdkComponentHolder.getComponent().injectMoviesFragment(this);
    }

    //получает экземпляер View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass binds views with ButterKnife, which fills toolbar and appBarLayout
        // through MoviesFragment_ViewBinding; they are null before this call.
        super.onViewCreated(view, savedInstanceState);

        // Throws ClassCastException if the host is not MainActivity.
        final MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.setupToolbar(appBarLayout);
        toolbar.setTitle(R.string.movies);

        if (ToolbarUtils.isLogoEnabled(getContext())) {
            ToolbarUtils.addIcon(toolbar, R.drawable.toolbar_logo);
        }
        appComponent.addListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreen();
    }

    @Override
    public void applyTheme(ThemeColors themeColors, ColorSchemeExtra colorScheme) {
        toolbar.setBackgroundColor(themeColors.getToolbarColor());
        toolbar.setTitleTextColor(themeColors.getTitleColor());//меняет цвет тулбара
    }
}
