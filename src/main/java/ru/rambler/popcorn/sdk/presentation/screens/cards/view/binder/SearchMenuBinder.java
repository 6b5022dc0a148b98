/*
 * Sets up a menu's search action view and recolours it, together with the action bar's up arrow,
 * for a dark or light theme. setupSearch finds the SearchView on the menu_search item and attaches
 * the searchable info. It then tints the view's inner text, search icon and close icon, and
 * replaces the action bar's up indicator with a tinted arrow. When isDark is true, content is
 * black; otherwise it is white.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder;

import android.app.SearchableInfo;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import ru.rambler.popcorn.sdk.R;

public class SearchMenuBinder {

    private final Context context;

    public SearchMenuBinder(Context context) {
        this.context = context;
    }

    public SearchView setupSearch(SearchableInfo searchableInfo, ActionBar actionBar, Menu menu, boolean isDark) {
        // The cast and the calls that follow assume that menu_search exists and carries a
        // SearchView as its action view.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setSearchableInfo(searchableInfo);
        // The view starts collapsed to its search icon until the user taps it.
        searchView.setIconifiedByDefault(true);

        tintSearchView(searchView, isDark);
        tintBackArrow(actionBar, isDark);
        return searchView;
    }

    private void tintSearchView(SearchView searchView, boolean isDark) {
        // These ids name children inside the SearchView's own layout; if one is absent,
        // findViewById returns null and the setter after it throws.
        EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(isDark ? Color.BLACK : Color.WHITE);
        searchText.setHintTextColor(isDark ? Color.BLACK : Color.WHITE);

        ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(isDark ?
                R.drawable.ic_menu_search_black : R.drawable.ic_menu_search);

        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setImageResource(isDark ?
                R.drawable.ic_close_black_24dp : R.drawable.ic_close_white);
    }

    private void tintBackArrow(ActionBar actionBar, boolean isDark) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_back);
        // SRC_ATOP paints the chosen colour over the arrow's opaque pixels only, which keeps its
        // shape.
        drawable.setColorFilter(isDark ? Color.BLACK : Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(drawable);
    }

}
