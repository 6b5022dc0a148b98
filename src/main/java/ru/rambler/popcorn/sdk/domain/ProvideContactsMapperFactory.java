/*
 * Supplies a ContactsMapper from the module's no-argument provide method; get() delegates to the
 * static provideValue.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;

public final class ProvideContactsMapperFactory implements Factory<ContactsMapper> {
  private final DomainModule module;

  public ProvideContactsMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ContactsMapper get() {
    return provideValue(module);
  }

  public static ProvideContactsMapperFactory create(DomainModule module) {
    return new ProvideContactsMapperFactory(module);
  }

  public static ContactsMapper provideValue(DomainModule module) {
    // The module's result is checked here, so every caller of get() or provideValue sees the same
    // check: null raises a NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(module.provideContactsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
