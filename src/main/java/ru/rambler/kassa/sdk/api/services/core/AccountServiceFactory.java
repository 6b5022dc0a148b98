/*
 * Implements Dagger's Factory to build AccountService from eleven injected providers. get()
 * delegates to newAccountService, which pulls one value from every provider and passes them to the
 * constructor. Nothing is cached here, so each call yields a distinct service. The static create
 * method builds the same factory as the public constructor.
 */
package ru.rambler.kassa.sdk.api.services.core;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.CardStorage;
import ru.rambler.kassa.sdk.database.dao.UserDao;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.config.ConfigStorage;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.id.client.RamblerIdClient;

public final class AccountServiceFactory implements Factory<AccountService> {

    /**
     * Providers are stored unresolved and read only when a service is built, so each build sees
     * whatever the providers return at that moment.
     */
    private final Provider<CardStorage> cardStorageProvider;
    private final Provider<RamblerIdClient> authClientProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SessionController> sessionProvider;
    private final Provider<ApiMapper> mapperProvider;
    private final Provider<RetryHandlerProvider> schedulerProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<UserDao> userStorageProvider;
    private final Provider<NetworkState> networkStateProvider;
    private final Provider<SdkConfig> sdkConfigProvider;
    private final Provider<ConfigStorage> configStorageProvider;

    public AccountServiceFactory(
            Provider<CardStorage> cardStorageProvider,
            Provider<RamblerIdClient> authClientProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<SessionController> sessionProvider,
            Provider<ApiMapper> mapperProvider,
            Provider<RetryHandlerProvider> schedulerProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<UserDao> userStorageProvider,
            Provider<NetworkState> networkStateProvider,
            Provider<SdkConfig> sdkConfigProvider,
            Provider<ConfigStorage> configStorageProvider) {

        this.cardStorageProvider = cardStorageProvider;
        this.authClientProvider = authClientProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.sessionProvider = sessionProvider;
        this.mapperProvider = mapperProvider;
        this.schedulerProvider = schedulerProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.userStorageProvider = userStorageProvider;
        this.networkStateProvider = networkStateProvider;
        this.sdkConfigProvider = sdkConfigProvider;
        this.configStorageProvider = configStorageProvider;
    }

    /**
     * Each provider is resolved exactly once per build, and the argument order must match the
     * AccountService constructor parameters.
     */
    public AccountService newAccountService() {
        return new AccountService(
                cardStorageProvider.get(),
                authClientProvider.get(),
                apiServiceProvider.get(),
                sessionProvider.get(),
                mapperProvider.get(),
                schedulerProvider.get(),
                databaseHelperProvider.get(),
                userStorageProvider.get(),
                networkStateProvider.get(),
                sdkConfigProvider.get(),
                configStorageProvider.get()
        );
    }

    /**
     * Static entry point equivalent to the constructor; it takes and forwards the providers in the
     * same order.
     */
    public static AccountServiceFactory create(
            Provider<CardStorage> cardStorageProvider,
            Provider<RamblerIdClient> authClientProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<SessionController> sessionProvider,
            Provider<ApiMapper> mapperProvider,
            Provider<RetryHandlerProvider> schedulerProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<UserDao> userStorageProvider,
            Provider<NetworkState> networkStateProvider,
            Provider<SdkConfig> sdkConfigProvider,
            Provider<ConfigStorage> configStorageProvider) {
        return new AccountServiceFactory(cardStorageProvider, authClientProvider, apiServiceProvider, sessionProvider, mapperProvider, schedulerProvider, databaseHelperProvider, userStorageProvider, networkStateProvider, sdkConfigProvider, configStorageProvider);
    }

    /**
     * Satisfies the Factory contract; every call constructs a new AccountService.
     */
    @Override
    public AccountService get() {
        return newAccountService();
    }
}
