/*
 * Chooses the fragment for one page of a category. A kind of 1 gets an event list for the category
 * type, and any other kind gets a list of places for that type. Type strings not listed fall
 * through to the "events" or "eventplaces" lists. type must not be null, since switching on a null
 * String throws NullPointerException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories.item;

import androidx.fragment.app.Fragment;

import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesListFragment;
import ru.rambler.popcorn.sdk.presentation.screens.events.others.OtherEventsFragment;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesListFragment;

public class CategoryPageFactory {

    /**
     * For example, type "Concert" with kind 1 gives OtherEventsFragment for "concerts", while the
     * same type with kind 2 gives PlacesListFragment for "concerthalls".
     */
    Fragment createFragment(String type, int kind) {
        if (kind == 1) {
            return createFragmentForType(type);
        }
        return createPlacesFragment(type);
    }

    private Fragment createFragmentForType(String type) {
        switch (type) {
            case "Movie":
            // "Empty" shares the movie list with "Movie"; the places switch has no "Empty" case,
            // so there it falls to "eventplaces".
            case "Empty":
                return MoviesListFragment.createInstance();
            case "Performance":
                return OtherEventsFragment.newInstance("performances");
            case "Concert":
                return OtherEventsFragment.newInstance("concerts");
            case "Event":
            default:
                return OtherEventsFragment.newInstance("events");
        }
    }

    private Fragment createPlacesFragment(String type) {
        switch (type) {
            case "Movie":
                return PlacesListFragment.newInstance("cinemas");
            case "Performance":
                return PlacesListFragment.newInstance("theaters");
            case "Concert":
                return PlacesListFragment.newInstance("concerthalls");
            case "Event":
            default:
                return PlacesListFragment.newInstance("eventplaces");
        }
    }
}
