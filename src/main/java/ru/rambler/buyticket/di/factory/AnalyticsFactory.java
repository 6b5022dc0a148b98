/*
 * Supplies a CheckoutPromoInteractor through Dagger's Factory interface. Each get call goes
 * through createInstance, takes a ResourceManager from the store provider and passes it to
 * AppModule2.provideCheckoutPromoInteractor through the static provideAnalytics. That method
 * throws a NullPointerException with the @Provides message if the module returns null, so a caller
 * never receives null.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutPromoInteractor;

public final class AnalyticsFactory implements Factory<CheckoutPromoInteractor> {
    private final AppModule2 module;

    /**
     * Queried again on every get, and this factory keeps no instance between calls.
     */
    private final Provider<ResourceManager> store;

    public AnalyticsFactory(AppModule2 module,
                            Provider<ResourceManager> store) {
        this.module = module;
        this.store = store;
    }

    @Override
    public CheckoutPromoInteractor get() {
        return createInstance();
    }

    public CheckoutPromoInteractor createInstance() {
        return provideAnalytics(module, store.get());
    }

    public static AnalyticsFactory create(AppModule2 module,
                                          Provider<ResourceManager> store) {
        return new AnalyticsFactory(module, store);
    }

    public static CheckoutPromoInteractor provideAnalytics(AppModule2 module,
                                                           ResourceManager store) {
        return Preconditions.checkNotNull(module.provideCheckoutPromoInteractor(store),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
