/*
 * Serves categories through the cache gateway rather than the API. The DTO stored under the
 * caller's key is loaded and turned into a domain list by the mapper, so callers get exactly what
 * was last saved under that key.
 */
package ru.rambler.popcorn.sdk.data.category;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.dto.category.CategoryDto;
import ru.rambler.popcorn.sdk.data.mapper.category.CategoryMapper;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.CategoryRepository;

public class CategoryRemoteRepository implements CategoryRepository {

    private final CacheGateway dataSource;
    private final CategoryMapper mapper;

    public CategoryRemoteRepository(CacheGateway dataSource,
                                    CategoryMapper mapper) {
        this.dataSource = dataSource;
        this.mapper = mapper;
    }

    @Override
    public Observable<List<Category>> getCategories(String key) {
        // The mapper runs once for each DTO the gateway emits. An error or completion without
        // items passes through without any mapping.
        return dataSource.load(key, CategoryDto.class)
                .map(mapper::map);
    }
}
