/*
 * Holds shared services that the nested Builder fills in: HTTP client, session, ticket store, API,
 * network state, retry provider and ticket cache. The Builder writes straight into one
 * AppComponents instance, and build returns that same instance without checks. So any setter that
 * is not called leaves its getter returning null.
 */
package ru.rambler.buyticket.config;

import okhttp3.OkHttpClient;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketStore;

public class AppComponents {

    private OkHttpClient httpClient;
    private AuthSession localCache;
    private TicketStore ticketStore;
    private TicketApi ticketApi;
    private NetworkState networkState;
    private RetryHandlerProvider apiClient;
    private TicketCache ticketCache;


    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public AuthSession getLocalCache() {
        return localCache;
    }

    public TicketStore getTicketStore() {
        return ticketStore;
    }

    public TicketApi getTicketApi() {
        return ticketApi;
    }

    public NetworkState getNetworkState() {
        return networkState;
    }

    public TicketCache getTicketCache() {
        return ticketCache;
    }

    public static class Builder {

        private final AppComponents components;

        public Builder() {
            this(new AppComponents());
        }

        /**
         * With an existing instance the Builder edits it in place, and build returns that same
         * object, so anyone already holding it sees the changes.
         */
        public Builder(AppComponents components) {
            this.components = components;
        }

        /**
         * Fills the field that getLocalCache returns.
         */
        public Builder setSessionController(AuthSession localCache) {
            components.localCache = localCache;
            return this;
        }

        public Builder setApiClient(RetryHandlerProvider apiClient) {
            components.apiClient = apiClient;
            return this;
        }

        public Builder setTicketStore(TicketStore ticketStore) {
            components.ticketStore = ticketStore;
            return this;
        }

        public Builder setTicketApi(TicketApi ticketApi) {
            components.ticketApi = ticketApi;
            return this;
        }

        public Builder setHttpClient(OkHttpClient httpClient) {
            components.httpClient = httpClient;
            return this;
        }

        public Builder setNetworkState(NetworkState networkState) {
            components.networkState = networkState;
            return this;
        }

        /**
         * Fills the field that getTicketCache returns.
         */
        public Builder setLocalCache(TicketCache ticketCache) {
            components.ticketCache = ticketCache;
            return this;
        }

        public AppComponents build() {
            return components;
        }
    }
}
