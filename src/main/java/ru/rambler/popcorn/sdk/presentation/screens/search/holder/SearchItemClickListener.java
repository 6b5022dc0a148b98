package ru.rambler.popcorn.sdk.presentation.screens.search.holder;

import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * Told of a tap on a search result.
 */
public interface SearchItemClickListener {

    void onItemClick(SearchItem item);
}
