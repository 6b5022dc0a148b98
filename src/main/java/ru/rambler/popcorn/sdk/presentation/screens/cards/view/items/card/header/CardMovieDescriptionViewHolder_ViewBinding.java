/*
 * Finds the description view in the item view as a KassaTextView and stores it in the holder,
 * throwing if it is missing or of another type. Unbind clears that field and refuses to run a
 * second time.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.widget.KassaTextView;
import ru.rambler.popcorn.sdk.R;

public class CardMovieDescriptionViewHolder_ViewBinding implements Unbinder {
    private CardMovieDescriptionViewHolder target;

    public CardMovieDescriptionViewHolder_ViewBinding(CardMovieDescriptionViewHolder target, View source) {
        this.target = target;
        target.movieDescription = Utils.findRequiredViewAsType(source, R.id.movie_description, "field 'movieDescription'", KassaTextView.class);
    }

    @Override
    public void unbind() {
        CardMovieDescriptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.movieDescription = null;
    }
}
