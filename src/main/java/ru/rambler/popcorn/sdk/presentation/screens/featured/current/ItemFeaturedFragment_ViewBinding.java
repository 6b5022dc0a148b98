/*
 * ButterKnife binding for ItemFeaturedFragment. The constructor finds the ten page views by id and
 * assigns them to the fragment's fields, and unbind nulls every one of them again.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionsView;

public class ItemFeaturedFragment_ViewBinding implements Unbinder {
  private ItemFeaturedFragment target;

  public ItemFeaturedFragment_ViewBinding(ItemFeaturedFragment target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is absent from the layout or the view is not of the
    // expected class.
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverImageView'", ImageView.class);
    target.placeTextView = Utils.findRequiredViewAsType(source, R.id.place, "field 'placeTextView'", TextView.class);
    target.sessionDate = Utils.findRequiredViewAsType(source, R.id.tvSessionDate, "field 'sessionDate'", TextView.class);
    target.cinemaDistTextView = Utils.findRequiredViewAsType(source, R.id.place_dist, "field 'cinemaDistTextView'", TextView.class);
    target.cinemaDistContainer = Utils.findRequiredViewAsType(source, R.id.place_dist_container, "field 'cinemaDistContainer'", LinearLayout.class);
    target.viewSessions = Utils.findRequiredViewAsType(source, R.id.view_sessions, "field 'viewSessions'", SessionsView.class);
    target.textViewMovieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'textViewMovieTitle'", TextView.class);
    // The untyped lookup is used here because trailerView is declared as a plain View, so no class
    // check is needed.
    target.trailerView = Utils.findRequiredView(source, R.id.trailer_button, "field 'trailerView'");
    target.imagePoster = Utils.findRequiredViewAsType(source, R.id.image_poster, "field 'imagePoster'", ImageView.class);
    target.afishaRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'afishaRating'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemFeaturedFragment target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Dropping target first means any later unbind call fails at the check above.
    this.target = null;

    // Nulling every field releases the page's views, so an unbound fragment no longer holds on to
    // them.
    target.coverImageView = null;
    target.placeTextView = null;
    target.sessionDate = null;
    target.cinemaDistTextView = null;
    target.cinemaDistContainer = null;
    target.viewSessions = null;
    target.textViewMovieTitle = null;
    target.trailerView = null;
    target.imagePoster = null;
    target.afishaRating = null;
  }
}
