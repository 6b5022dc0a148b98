package ru.rambler.popcorn.sdk.presentation.screens.categories.item;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.ResourceProvider;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;

/**
 * Presenter of one category screen. Its pages load their own lists, so it only keeps the city
 * they are loaded for.
 */
public class CategoryPresenter extends BasePresenter<ResourceProvider> {

    private final CityManager cityManager;

    public CategoryPresenter(CityManager cityManager) {
        this.cityManager = cityManager;
    }
}
