/*
 * Builds a new TicketsConcessionsPresenter each time get is called. It takes network state,
 * repository and string resolver from their providers for the constructor. It then sets
 * preferences and the string resolver through the members injector.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.repository.OrderRepository;

public final class TicketsConcessionsPresenter_Factory implements Factory<TicketsConcessionsPresenter> {
    private Provider<NetworkState> networkStateProvider;

    private Provider<OrderRepository> repositoryProvider;

    private Provider<ResourceManager> stringResolverProvider;

    private Provider<SharedPreferences> preferencesProvider;

    public TicketsConcessionsPresenter_Factory(Provider<NetworkState> networkStateProvider, Provider<OrderRepository> repositoryProvider, Provider<ResourceManager> stringResolverProvider, Provider<SharedPreferences> preferencesProvider) {
        this.networkStateProvider = networkStateProvider;
        this.repositoryProvider = repositoryProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public TicketsConcessionsPresenter get() {
        return createInstance();
    }

    /**
     * Constructor arguments are resolved first, and field injection then runs on the finished
     * instance.
     */
    public TicketsConcessionsPresenter createInstance() {
        TicketsConcessionsPresenter instance = new TicketsConcessionsPresenter(networkStateProvider.get(), repositoryProvider.get(), stringResolverProvider.get());
        TicketsConcessionsPresenter_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        // The string resolver provider is asked a second time here, so the field is reassigned
        // after the constructor has already set it.
        TicketsConcessionsPresenter_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        return instance;
    }

    /**
     * Only runs the constructor, without the members-injection step that createInstance adds.
     */
    public static TicketsConcessionsPresenter newInstance(NetworkState networkStateProvider, OrderRepository repositoryProvider, ResourceManager stringResolverProvider) {
        return new TicketsConcessionsPresenter(networkStateProvider, repositoryProvider, stringResolverProvider);
    }
}
