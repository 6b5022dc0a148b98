/*
 * Supplies a CheckoutPaymentInteractor through Dagger's Factory interface. On each get,
 * createInstance fetches an OrderRepository and a ResourceManager from the two providers and
 * passes them to AppModule2.provideCheckoutPaymentInteractor through the static
 * provideBasketInteractor. A null result raises a NullPointerException, and create builds the
 * factory from the same three arguments as the constructor.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutPaymentInteractor;
import ru.rambler.buyticket.repository.OrderRepository;

public final class BasketInteractorFactory implements Factory<CheckoutPaymentInteractor> {
    private final AppModule2 module;
    private final Provider<OrderRepository> repository;
    private final Provider<ResourceManager> store;

    public BasketInteractorFactory(AppModule2 module,
                                   Provider<OrderRepository> repository,
                                   Provider<ResourceManager> store) {
        this.module = module;
        this.repository = repository;
        this.store = store;
    }

    @Override
    public CheckoutPaymentInteractor get() {
        return createInstance();
    }

    public CheckoutPaymentInteractor createInstance() {
        // The repository provider is queried before the resource provider, and both are queried
        // again on every call, so each get yields a new interactor.
        return provideBasketInteractor(module, repository.get(), store.get());
    }

    public static BasketInteractorFactory create(AppModule2 module,
                                                 Provider<OrderRepository> repository,
                                                 Provider<ResourceManager> store) {
        return new BasketInteractorFactory(module, repository, store);
    }

    public static CheckoutPaymentInteractor provideBasketInteractor(AppModule2 module,
                                                                    OrderRepository repository,
                                                                    ResourceManager store) {
        // Preconditions.checkNotNull returns the module's result unchanged, or throws
        // NullPointerException with the message shown when the result is null.
        return Preconditions.checkNotNull(module.provideCheckoutPaymentInteractor(repository, store),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
