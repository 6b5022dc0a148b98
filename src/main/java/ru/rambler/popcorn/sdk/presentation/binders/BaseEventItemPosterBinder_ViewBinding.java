/*
 * Wires a BaseEventItemPosterBinder to a card view the way ButterKnife does. The constructor fills
 * the binder's title and trailer fields and makes a click on the movie_container view call
 * onMovieClicked. unbind reverses all of it.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class BaseEventItemPosterBinder_ViewBinding implements Unbinder {
    private BaseEventItemPosterBinder binder;

    private View movieContainerView;

    public BaseEventItemPosterBinder_ViewBinding(final BaseEventItemPosterBinder binder, View view) {
        this.binder = binder;

        binder.movieTitleTextView = Utils.findRequiredViewAsType(view, R.id.text_movie_title, "field 'movieTitleTextView'", TextView.class);
        binder.trailerView = Utils.findRequiredView(view, R.id.trailer_button, "field 'trailerView'");
        // The click target is movie_container, a view the binder keeps no field for. Its reference
        // is held here only so unbind can detach the listener, which stops the view from keeping
        // the binder reachable.
        View view2 = Utils.findRequiredView(view, R.id.movie_container, "method 'onMovieClicked'");
        movieContainerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                binder.onMovieClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BaseEventItemPosterBinder binder = this.binder;
        // A second unbind finds binder already null and throws, so each binding can be unbound
        // only once.
        if (binder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.binder = null;
            binder.movieTitleTextView = null;
            binder.trailerView = null;
            this.movieContainerView.setOnClickListener(null);
            this.movieContainerView = null;
        }
    }
}
