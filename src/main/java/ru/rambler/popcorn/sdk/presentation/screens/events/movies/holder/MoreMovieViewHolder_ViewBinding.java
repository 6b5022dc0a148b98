/*
 * Links MoreMovieViewHolder to its views. It fills the count text field and sends clicks on the
 * movie_container view to onMoreClick, and unbind undoes both.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class MoreMovieViewHolder_ViewBinding implements Unbinder {
  private MoreMovieViewHolder target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view;

  public MoreMovieViewHolder_ViewBinding(final MoreMovieViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks available_movies_count or it is not a TextView.
    target.moviesNumberText = Utils.findRequiredViewAsType(source, R.id.available_movies_count, "field 'moviesNumberText'", TextView.class);
    // The tappable area is movie_container, not only the count text.
    view = Utils.findRequiredView(source, R.id.movie_container, "method 'onMoreClick'");
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the next frame,
    // so a fast double tap calls onMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    MoreMovieViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviesNumberText = null;

    // Removing the listener stops further clicks from reaching the holder after unbind.
    view.setOnClickListener(null);
    view = null;
  }
}
