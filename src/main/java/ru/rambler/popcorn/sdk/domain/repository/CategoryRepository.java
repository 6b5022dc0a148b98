package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.category.Category;

/**
 * Category tabs of the user's location or city; key is the cache key of the answer.
 */
public interface CategoryRepository {

    Observable<List<Category>> getCategories(String key);
}
