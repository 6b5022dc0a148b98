/*
 * Creates ContactsLocalRepository for Dagger, drawing a config storage and a contacts mapper from
 * providers each time get runs.
 */
package ru.rambler.popcorn.sdk.data.contacts;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;

public final class ContactsLocalRepositoryFactory implements Factory<ContactsLocalRepository> {
  private final Provider<ConfigStorage> preferencesProvider;

  private final Provider<ContactsMapper> mapperProvider;

  public ContactsLocalRepositoryFactory(Provider<ConfigStorage> preferencesProvider, Provider<ContactsMapper> mapperProvider) {  
    this.preferencesProvider = preferencesProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContactsLocalRepository get() {  
    // No caching here: every call constructs a new repository with freshly resolved dependencies.
    return new ContactsLocalRepository(preferencesProvider.get(), mapperProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, taking the same two providers.
   */
  public static ContactsLocalRepositoryFactory create(Provider<ConfigStorage> preferencesProvider, Provider<ContactsMapper> mapperProvider) {  
    return new ContactsLocalRepositoryFactory(preferencesProvider, mapperProvider);
  }
}
