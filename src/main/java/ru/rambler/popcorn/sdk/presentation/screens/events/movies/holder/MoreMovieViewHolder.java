/*
 * Draws the tile that closes the upcoming-movies row. It shows how many more movies there are and
 * reports taps on it. ButterKnife binds the count text and routes clicks on the container to
 * onMoreClick, which forwards them to the listener passed in.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.MoreMoviesItem;

public class MoreMovieViewHolder extends BaseViewHolder {

    /**
     * Single callback with no arguments; the tile sends no data with the click.
     */
    public interface ClickListener {
        void onClick();
    }

    @BindView(R.id.available_movies_count)
    TextView moviesNumberText;

    /**
     * Set once in the constructor and called on every tap.
     */
    private final ClickListener clickListener;

    public MoreMovieViewHolder(View v, ClickListener clickListener) {
        super(v);
        ButterKnife.bind(this, v);
        this.clickListener = clickListener;
    }

    public void bindCount(MoreMoviesItem moreMoviesItem) {
        // The count is passed twice: the first picks the plural form for the current locale, and
        // the second fills the number into that form's format string.
        moviesNumberText.setText(moviesNumberText.getContext()
            .getResources()
            .getQuantityString(R.plurals.movies_count_plurals, moreMoviesItem.getCount(), moreMoviesItem.getCount()));
    }

    @Override
    public void bind(Object item) {
        bindCount((MoreMoviesItem) item);
    }

    @OnClick
    void onMoreClick() {
        // A null listener would throw here on the first tap.
        clickListener.onClick();
    }
}
