/*
 * Contract the presenter drives: showItems receives the favorite-marked featured list, and
 * applyCompletableSchedulers receives the banner fetched after it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import java.util.List;

import ru.rambler.kassa.ui.base.StateView;
import ru.rambler.popcorn.sdk.data.model.banner.Banner;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

public interface CurrentFeaturedView extends StateView {

    void showItems(List<FeaturedItem> offers);

    void applyCompletableSchedulers(Banner favoriteEventIds);
}
