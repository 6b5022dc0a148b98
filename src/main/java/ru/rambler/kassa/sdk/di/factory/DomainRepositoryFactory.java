/*
 * Supplies the ApiMapper binding; it has no dependencies, so get() just calls
 * SdkModule.provideDomainRepository, which returns a new ApiMapper on each call.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

public final class DomainRepositoryFactory implements Factory<ApiMapper> {
    private final SdkModule module;

    public DomainRepositoryFactory(SdkModule module) {
        this.module = module;
    }

    @Override public ApiMapper get() {
        return provideDomainRepository(module);
    }

    public static DomainRepositoryFactory create(SdkModule module) {
        return new DomainRepositoryFactory(module);
    }

    /**
     * Wraps the module call in a null check that throws NullPointerException with this message.
     */
    public static ApiMapper provideDomainRepository(SdkModule instance) {
        return Preconditions.checkNotNull(instance.provideDomainRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
