/*
 * Serves movie and cinema search results from the CacheGateway alone, with no network request:
 * searchEvents loads the SearchResult stored under the query and maps it into SearchItem values
 * with SearchMapper.
 */
package ru.rambler.popcorn.sdk.data.search;

import java.util.List;

import ru.rambler.popcorn.sdk.data.mapper.search.SearchMapper;
import ru.rambler.popcorn.sdk.domain.repository.MoviesAndCinemasSource;

public class SearchMoviesRepository implements MoviesAndCinemasSource {

    private final SearchMapper mapper;
    /**
     * Read with the query as key, which is the same key MoviesAndCinemasRepository writes under
     * when both use one gateway.
     */
    private final ru.rambler.popcorn.sdk.domain.data.CacheGateway dataSource;

    public SearchMoviesRepository(SearchMapper mapper, ru.rambler.popcorn.sdk.domain.data.CacheGateway dataSource) {
        this.mapper = mapper;
        this.dataSource = dataSource;
    }

    @Override
    public rx.Observable<List<ru.rambler.popcorn.sdk.data.model.search.SearchItem>> searchEvents(String city, String query) {
        return dataSource.load(query, ru.rambler.popcorn.sdk.data.dto.search.SearchResult.class)
                .map(this::mapResults);
    }

    private List mapResults(ru.rambler.popcorn.sdk.data.dto.search.SearchResult result) {
        return mapper.map(result);
    }

}
