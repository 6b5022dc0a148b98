/*
 * Returns popular search tags from the CacheGateway alone, with no network call: loadTags loads
 * the SearchResult saved under the query and turns it into SearchItem values with SearchMapper.
 */
package ru.rambler.popcorn.sdk.data.search;

import java.util.List;

import ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper;
import ru.rambler.popcorn.sdk.domain.repository.SearchTagsSource;

public class SearchRepository implements SearchTagsSource {

    private final SearchMapper mapper;
    private final ru.rambler.popcorn.sdk.domain.data.CacheGateway dataSource;

    public SearchRepository(SearchMapper mapper, ru.rambler.popcorn.sdk.domain.data.CacheGateway dataSource) {
        this.mapper = mapper;
        this.dataSource = dataSource;
    }

    @Override
    public rx.Observable<List<ru.rambler.popcorn.sdk.data.model.search.SearchItem>> loadTags(String query) {
        // If the gateway is shared with PopularTagsRepository, this reads what its searchResults
        // step saved under the same query.
        return dataSource.load(query, ru.rambler.popcorn.sdk.data.dto.search.SearchResult.class)
                .map(this::mapResults);
    }

    private List mapResults(ru.rambler.popcorn.sdk.data.dto.search.SearchResult result) {
        return mapper.map(result);
    }

}
