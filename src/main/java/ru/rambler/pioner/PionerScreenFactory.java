/*
 * Replaces the screens for two tab keys with app-specific fragments and leaves every other key to
 * DefaultScreenFactory. PionerApp passes it to SdkConfig via setScreenFactory.
 */
package ru.rambler.pioner;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ru.rambler.popcorn.sdk.presentation.screens.DefaultScreenFactory;
import ru.rambler.popcorn.sdk.presentation.screens.Screen;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesFragment;
import ru.rambler.popcorn.sdk.presentation.screens.weblink.WebLinkFragment;

class PionerScreenFactory extends DefaultScreenFactory {

    private final Context context;

    public PionerScreenFactory(final Context context) {
        this.context = context;
    }

    @Override
    public Fragment createFragment(final Screen screen) {
        // String switch matching is exact and case-sensitive, so these labels must equal the
        // TabConfig keys given in PionerApp.
        switch (screen.getKey()) {
            case "EVENTS":
                // The title and the page URL both come from string resources through the stored
                // context.
                return WebLinkFragment.newInstance(context.getString(R.string.events), context.getString(R.string.custom_url_sale));
            case "cinemas":
                return PlacesFragment.newInstance(true);
            default:
                return super.createFragment(screen);
        }
    }
}
