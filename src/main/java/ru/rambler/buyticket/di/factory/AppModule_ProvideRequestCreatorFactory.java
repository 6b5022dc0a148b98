/*
 * Dagger factory for RequestCreator with no dependencies: get() calls the module's
 * provideRequestCreator on every call and hands back whatever it returns.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.buyticket.utils.RequestCreator;

/**
 * Supplies the store of created payments.
 */
public final class AppModule_ProvideRequestCreatorFactory implements Factory<RequestCreator> {
    private final AppModule2 module;

    public AppModule_ProvideRequestCreatorFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public RequestCreator get() {
        return provide(module);
    }

    public static AppModule_ProvideRequestCreatorFactory create(AppModule2 module) {
        return new AppModule_ProvideRequestCreatorFactory(module);
    }

    /**
     * A null from the module fails here with NullPointerException rather than reaching the
     * injected class.
     */
    public static RequestCreator provide(AppModule2 instance) {
        return Preconditions.checkNotNull(instance.provideRequestCreator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
