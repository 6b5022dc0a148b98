/*
 * Holds the construction logic for the SDK's object graph; the SdkModule-backed factories in this
 * package each call one of these methods with dependencies already resolved. Networking chains
 * SdkConfig into StagePreferences and an OkHttpClient, then Retrofit and the ApiService proxy,
 * which NetworkTicketRepository combines with the retry handler, mapper, network state and ticket
 * cache. SessionController serves both as the AuthSession and inside AuthApiImpl.
 */
package ru.rambler.kassa.sdk.di.factory;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import ru.rambler.buyticket.api.HttpClientFactory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.data.DataStore;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.id.client.RamblerIdClient;
import ru.rambler.kassa.accounts.DeviceIdentity;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.auth.AuthApiImpl;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.storage.DatabaseTicketRepository;
import ru.rambler.kassa.sdk.storage.NetworkTicketRepository;
import ru.rambler.kassa.sdk.ui.SessionController;

public class SdkModule {
    // The client is created with empty credentials; the config is not used.
    RamblerIdClient provideRamblerIdClient(SdkConfig config) {
        return new RamblerIdClient("", "");
    }

    /**
     * Takes no inputs and returns a newly constructed client on each call.
     */
    zaltafen.sdk.auth.ZaltaFenAuthClient provideZaltaFenAuth() {
        return new zaltafen.sdk.auth.ZaltaFenAuthClient();
    }

    OkHttpClient provideHttpClient(Context context,
                                   StagePreferences apiConfig,
                                   DeviceIdentity session,
                                   AuthSession tokenProvider,
                                   SdkConfig sdkConfig) {
        // An empty header name is passed when the config disables the session header.
        final String sessionHeader;
        // Only this flag shapes the header choice; no other SdkConfig field is read here.
        if (sdkConfig.isSessionIdHeaderEnabled()) {
            sessionHeader = "K-Session-Id";
        } else {
            sessionHeader = "";
        }
        // The AuthSession is passed third and the DeviceIdentity fourth, the reverse of this
        // method's own parameter order.
        return HttpClientFactory.createHttpClient(context, apiConfig, tokenProvider, session, sessionHeader);
    }

    Retrofit provideRetrofit(StagePreferences apiConfig, OkHttpClient httpClient) {
        // Retrofit.Builder.baseUrl rejects a domain that does not parse as an HTTP URL, and a base
        // URL with path segments must end in '/'; this RxJava adapter makes synchronous
        // observables that run on the subscribing thread.
        return new Retrofit.Builder()
                .baseUrl(apiConfig.getStage().getDomain())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    StagePreferences provideApiConfig(SdkConfig sdkConfig) {
        // Arguments are positional: context, stage, production key, test key, application id.
        // Swapping two of the string values would still compile.
        return new StagePreferences(
                sdkConfig.getContext(), sdkConfig.getStage(),
                sdkConfig.getApiKey(),
                sdkConfig.getClientId(),
                sdkConfig.getApplicationId());
    }

    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    ApiMapper provideDomainRepository() {
        return new ApiMapper();
    }

    NetworkState provideNetworkStateMonitor(Context context) {
        return new NetworkState(context);
    }

    AppPreferences provideSdkStorage(Context context) {
        return new AppPreferences(context);
    }

    DataStore provideDataStore(Context context) {
        return new DataStore(context);
    }

    RetryHandlerProvider provideAuthApi(SessionController sessionController) {
        return new AuthApiImpl(sessionController);
    }

    TicketCache provideAuthInterceptor(Context context,
                                       OkHttpClient httpClient) {
        // Builds the TicketCache from the Context and the OkHttpClient passed in.
        return new TicketCache(context, httpClient);
    }

    TicketApi provideRemoteSource(ApiService apiService,
                                  RetryHandlerProvider retryHandlerProvider,
                                  ApiMapper apiMapper,
                                  NetworkState networkState,
                                  TicketCache ticketCache) {
        // The TicketApi is a NetworkTicketRepository that receives all five collaborators in
        // parameter order.
        return new NetworkTicketRepository(apiService, retryHandlerProvider, apiMapper, networkState, ticketCache);
    }

    TicketStore provideLocalSource(DatabaseHelper helper,
                                   ApiMapper apiMapper) {
        return new DatabaseTicketRepository(helper, apiMapper);
    }

    AuthSession provideTokenStore(SessionController ramblerIdManager) {
        // Returns the SessionController itself, so it must implement AuthSession, and any token
        // state it holds is what the HTTP client sees when this binding feeds provideHttpClient.
        return ramblerIdManager;
    }
}
