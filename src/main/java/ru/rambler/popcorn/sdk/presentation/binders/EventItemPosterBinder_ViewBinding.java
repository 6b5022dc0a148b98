/*
 * Extends the base binding to fill every @BindView field that EventItemPosterBinder declares
 * itself. The base constructor runs first and fills the inherited title and trailer fields plus
 * the card click. This constructor then fills the subclass's own fields, including its same-named
 * title and trailer fields. unbind clears them and then calls the base unbind.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class EventItemPosterBinder_ViewBinding extends BaseEventItemPosterBinder_ViewBinding {
    private EventItemPosterBinder binder;

    public EventItemPosterBinder_ViewBinding(EventItemPosterBinder binder, View view) {
        super(binder, view);

        this.binder = binder;

        binder.movieTitleTextView = Utils.findRequiredViewAsType(view, R.id.text_movie_title, "field 'movieTitleTextView'", TextView.class);
        binder.textViewGenre = Utils.findRequiredViewAsType(view, R.id.text_genre, "field 'textViewGenre'", TextView.class);
        // text_age and text_view_premiere are looked up as optional and become null when the
        // layout lacks them, which is why bindMovie and updatePremiereButton check them.
        binder.textViewYearAndAge = Utils.findOptionalViewAsType(view, R.id.text_age, "field 'textViewYearAndAge'", TextView.class);
        // A plain findViewById, so a missing button_premiere leaves null instead of failing.
        binder.premiereButton = view.findViewById(R.id.button_premiere);
        binder.premiereTextView = Utils.findOptionalViewAsType(view, R.id.text_view_premiere, "field 'premiereTextView'", TextView.class);
        binder.trailerView = Utils.findRequiredView(view, R.id.trailer_button, "field 'trailerView'");
        binder.imagePoster = Utils.findRequiredViewAsType(view, R.id.image_poster, "field 'imagePoster'", ImageView.class);
        binder.verdict = Utils.findRequiredViewAsType(view, R.id.verdict, "field 'verdict'", TextView.class);
        binder.afishaRating = Utils.findRequiredViewAsType(view, R.id.rating, "field 'afishaRating'", TextView.class);
    }

    @Override
    public void unbind() {
        EventItemPosterBinder binder = this.binder;
        if (binder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.binder = null;
            binder.movieTitleTextView = null;
            binder.textViewGenre = null;
            binder.textViewYearAndAge = null;
            binder.premiereButton = null;
            binder.premiereTextView = null;
            binder.trailerView = null;
            binder.imagePoster = null;
            binder.verdict = null;
            binder.afishaRating = null;
            super.unbind();
        }
    }
}
