/*
 * Builds CategoryRemoteRepository instances for Dagger's object graph by pulling a cache gateway
 * and a category mapper from their providers.
 */
package ru.rambler.popcorn.sdk.data.category;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.popcorn.sdk.data.mapper.category.CategoryMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class CategoryRemoteRepositoryFactory implements Factory<CategoryRemoteRepository> {
  private final Provider<CacheGateway> dataSourceProvider;

  private final Provider<CategoryMapper> mapperProvider;

  public CategoryRemoteRepositoryFactory(Provider<CacheGateway> dataSourceProvider, Provider<CategoryMapper> mapperProvider) {  
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CategoryRemoteRepository get() {  
    return new CategoryRemoteRepository(dataSourceProvider.get(), mapperProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two providers.
   */
  public static CategoryRemoteRepositoryFactory create(Provider<CacheGateway> dataSourceProvider, Provider<CategoryMapper> mapperProvider) {  
    return new CategoryRemoteRepositoryFactory(dataSourceProvider, mapperProvider);
  }
}
