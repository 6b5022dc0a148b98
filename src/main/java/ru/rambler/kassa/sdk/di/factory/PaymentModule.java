/*
 * Holds the three objects the SDK starts with (a Context, an SdkConfig and an SdkStorage) and
 * builds the payment stack from them. ContextFactory, SdkConfigFactory and SdkStorageFactory read
 * the getters to expose those objects to the graph. createPaymentSettings gathers seven
 * collaborators into an AppComponents. createPaymentProcessor then wraps that bundle with the
 * stored Context and config values, so the bundle must be built before the processor.
 */
package ru.rambler.kassa.sdk.di.factory;

import android.content.Context;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.session.SdkStorage;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.ui.FontProvider;
import ru.rambler.kassa.sdk.ui.SessionController;

public class PaymentModule {
    private final Context context;
    private final SdkConfig config;
    private final SdkStorage storage;

    public PaymentModule(Context context, SdkConfig sdkConfig, SdkStorage sdkStorage) {
        this.context = context;
        config = sdkConfig;
        storage = sdkStorage;
    }

    public Context getContext() {
        return context;
    }

    SdkConfig getConfig() {
        return config;
    }

    SdkStorage getStorage() {
        return storage;
    }

    AppComponents createPaymentSettings(okhttp3.OkHttpClient okHttpClient,
                                        SessionController controller,
                                        RetryHandlerProvider apiClient,
                                        TicketStore ticketRepository,
                                        TicketApi eventRepository,
                                        NetworkState networkState,
                                        TicketCache placeRepository) {
        // Each collaborator goes into its own builder slot; the TicketCache argument fills the
        // local-cache slot.
        return new AppComponents.Builder()
                .setHttpClient(okHttpClient)
                .setApiClient(apiClient)
                .setSessionController(controller)
                .setTicketStore(ticketRepository)
                .setTicketApi(eventRepository)
                .setNetworkState(networkState)
                .setLocalCache(placeRepository)
                .build();
    }

    /**
     * The merchant id, secret key and callback URL come from the config passed to the constructor.
     * SBP is turned on only when AppState.features reports it as not disabled, checked at the
     * moment this method runs.
     */
    PaymentProcessor createPaymentProcessor(AppComponents paymentSettingsImpl) {
        return new PaymentProcessor.Builder(context)
                .setDebug(DebugFlags.isDebug())
                .setMerchantId(config.getMerchantId())
                .setSecretKey(config.getSecretKey())
                .setRegularFont(FontProvider.REGULAR_FONT_PATH)
                .setMediumFont(FontProvider.MEDIUM_FONT_PATH)
                .setSbpEnabled(!AppState.features.isSbpDisabled())
                .setComponents(paymentSettingsImpl)
                .setCallbackUrl(config.getCallbackUrl())
                .build();
    }
}
