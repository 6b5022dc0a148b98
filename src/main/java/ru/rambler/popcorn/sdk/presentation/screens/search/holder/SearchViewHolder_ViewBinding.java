/*
 * Connects a SearchViewHolder to its row layout. The constructor looks up the title and subtitle
 * text views and the item_search_root view, and sends clicks on that root view to onItemClicked.
 * unbind undoes each of these assignments and may run only once.
 */
package ru.rambler.popcorn.sdk.presentation.screens.search.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class SearchViewHolder_ViewBinding implements Unbinder {

    private SearchViewHolder target;
    private View rootView;

    public SearchViewHolder_ViewBinding(final SearchViewHolder target, View source) {
        this.target = target;
        // Throws IllegalStateException if the id is missing or the view is not a TextView; the
        // quoted description names the field in that message.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'textViewTitle'", TextView.class);
        target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.text_view_sub_title, "field 'textViewSubTitle'", TextView.class);
        rootView = Utils.findRequiredView(source, R.id.item_search_root, "method 'onItemClicked'");
        // The debouncing listener collapses rapid repeated taps into one onItemClicked call.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        final SearchViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of nulling fields twice.
        this.target = null;
        target.textViewTitle = null;
        target.textViewSubTitle = null;
        // Removing the listener stops the root view from keeping the holder reachable through the
        // anonymous class.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
