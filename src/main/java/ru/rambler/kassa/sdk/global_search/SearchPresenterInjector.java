/*
 * Sets the fragment's package-private presenter field directly, bypassing AppComponents injection.
 */
package ru.rambler.kassa.sdk.global_search;

import ru.rambler.kassa.sdk.global_search.mvp.SearchPresenter;

public final class SearchPresenterInjector {

    public static void injectPresenter(SearchFragment2 fragment, SearchPresenter presenter) {
        fragment.presenter = presenter;
    }
}
