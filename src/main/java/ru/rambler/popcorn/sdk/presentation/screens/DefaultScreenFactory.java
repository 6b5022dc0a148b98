/*
 * Maps a screen key to a new fragment instance on each call. The featured key picks one of two
 * fragments, depending on whether ticket buying is enabled in the ticket SDK configuration. A key
 * with no case yields null, so callers of createFragment must handle a missing screen.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import androidx.fragment.app.Fragment;

import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.core.BuyTicketSdk;
import ru.rambler.buyticket.presentation.screens.tickets.TicketsFragment;
import ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.CurrentFeaturedFragment;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.FeaturedCurrentFragment;
import ru.rambler.popcorn.sdk.presentation.screens.more.MoreFragment;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.profile.ProfileFragment;
import ru.rambler.popcorn.sdk.presentation.screens.search.SearchFragment;
import ru.rambler.popcorn.sdk.presentation.screens.support.SupportFragment;

/**
 * Собирает экраны по ключу
 */
public class DefaultScreenFactory implements ScreenFactory {

    @Override
    public Fragment createFragment(Screen screen) {
        // Keys are compared as exact, case-sensitive strings; for example, Movies does not match
        // movies.
        switch (screen.getKey()) {
            case "featured":
                if (isBuyTicketEnabled()) {
                    return FeaturedCurrentFragment.newInstance();
                } else {
                    return CurrentFeaturedFragment.newInstance();
                }
            case "categories":
                return CategoriesFragment.newInstance();
            case "search":
                return SearchFragment.newInstance();
            case "profile":
                return ProfileFragment.newInstance();
            case "movies":
                return MoviesFragment.newInstance();
            case "cinemas":
                return PlacesFragment.newInstance();
            case "tickets":
                return new TicketsFragment();
            case "more":
                return MoreFragment.newInstance();
            case "support":
                return SupportFragment.newInstance();
        }
        // Reached for any unknown key; no default fragment is substituted.
        return null;
    }

    /**
     * Reads the flag from the running SDK's configuration; when the SDK has no instance yet, a
     * Configuration built with the builder's defaults decides instead.
     */
    public boolean isBuyTicketEnabled() {
        return (BuyTicketSdk.getInstance() != null
                ? BuyTicketSdk.getInstance().getConfiguration()
                : new Configuration.Builder().build()).isBuyTicketEnabled();
    }
}
