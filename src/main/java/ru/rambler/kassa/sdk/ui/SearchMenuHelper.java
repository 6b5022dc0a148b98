/*
 * Connects a menu's search item and its SearchView to a SearchListener, and keeps the last query
 * text. attach or attachToItem must run first. It stores the item, registers the expand and
 * collapse callbacks, styles the view, and sends both text changes and submits through
 * updateQuery. updateQuery stores the text and calls the listener only when the text changed and
 * activate has been called, so edits made before activation are recorded without any callback. The
 * helper also listens for focus on the query field and collapses the item when focus leaves while
 * the stored query is empty.
 */
package ru.rambler.kassa.sdk.ui;

import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.core.view.MenuItemCompat;

import ru.rambler.kassa.sdk.R;

/**
 * Wires the search menu item's SearchView to a {@link SearchListener}.
 */
public class SearchMenuHelper implements SearchView.OnFocusChangeListener{
    private static final String TAG = "ru.rambler.kassa.sdk.i.q";

    private MenuItem searchItem;
    private String query;
    /**
     * False until activate is called; while false, updateQuery still stores new text but does not
     * call the listener.
     */
    private boolean listening;

    public void activate() {
        listening = true;
        setItemVisible(true);
    }

    /**
     * The default onExpand and onCollapse only log, so a subclass needs to override only onQuery.
     */
    public abstract static class SearchListener {
        public abstract void onQuery(String query);
        public void onExpand() {
            Log.d(TAG, String.format("onMenuItemActionExpand()"));
        }
        public void onCollapse() {
            Log.d(TAG, String.format("onMenuItemActionCollapse()"));
        }
    }

    public SearchMenuHelper() {
    }

    /**
     * Never returns null: before any text arrives, the stored null reads as an empty string.
     */
    public String getQuery() {
        return query != null ? query : "";
    }

    public void attach(Menu menu, SearchListener listener) {
        attachToItem(menu.findItem(R.id.menu_search), listener);
    }

    public void setItemVisible(boolean visible) {
        if (searchItem != null) searchItem.setVisible(visible);
    }

    public void attachToItem(MenuItem item, final SearchListener listener) {
        if (item == null) {
            Log.d(TAG, "No search view found.");
            return;
        }

        // Stored before the action view check, so setItemVisible can reach the item even when the
        // SearchView is missing; the focus listener that uses it is registered only after this
        // assignment.
        searchItem = item;
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                listener.onExpand();
                // Returning true from both callbacks lets the item actually expand and collapse.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                listener.onCollapse();
                return true;
            }
        });
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Without a SearchView the item is hidden and no text listeners are set, but the expand
        // listener registered above stays in place.
        if (searchView == null) {
            item.setVisible(false);
            Log.e("SearchHelper", "Action view is null");
            return;
        }

        UiUtils.styleSearchView(searchView);

        searchView.setQueryHint("Поиск по названию");

        searchView.setOnQueryTextFocusChangeListener(this);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // A non-empty submit drops focus from the field, which triggers onFocusChange; an
                // empty submit keeps focus.
                if (query != null && query.length() > 0) {
                    searchView.clearFocus();
                }
                boolean updated = updateQuery(query, listener);

                // Returns false for an unchanged query, which lets SearchView run its default
                // submit action.
                return updated;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return updateQuery(newText, listener);
            }
        });
    }

    private boolean updateQuery(String query, SearchListener listener) {
        boolean changed;
        // Null counts as different from empty: a stored null followed by "" is a change, while ""
        // followed by "" is not.
        if (query == null) changed = this.query != null;
        else changed = !query.equals(this.query);
        if (!changed) return false;
        this.query = query;
        if (listening && listener != null) listener.onQuery(query);
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (query==null || query.isEmpty()) {
                searchItem.collapseActionView();
            }
        }
    }
}
