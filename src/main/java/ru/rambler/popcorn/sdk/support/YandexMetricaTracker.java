/*
 * Sends analytics to the AppMetrica SDK behind the AnalyticsTracker interface. The constructor
 * activates the SDK with the API key and Application from SdkConfig and turns on automatic
 * activity tracking, so activation happens whenever a tracker is created. trackEvent,
 * trackEventWithValue and trackPurchase are the only methods that report to the SDK; the others
 * have empty bodies.
 */
package ru.rambler.popcorn.sdk.support;

import android.content.Context;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import ru.rambler.kassa.analytics.Action;
import ru.rambler.kassa.analytics.AnalyticsTracker;
import ru.rambler.kassa.analytics.event.ProductEvent;
import ru.rambler.popcorn.sdk.SdkConfig;

public class YandexMetricaTracker implements AnalyticsTracker {

    /**
     * Kept after construction because trackPurchase reads production mode and the app name from it
     * to build product ids.
     */
    private SdkConfig app;

    public YandexMetricaTracker(SdkConfig application) {
        this.app = application;
        // Creating an extended library configuration.
        YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(app.getYandexApiKey());
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(app.getApplication(), configBuilder.build());
        // Automatic tracking of activities.
        YandexMetrica.enableActivityAutoTracking(app.getApplication());
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public void trackScreen(String screenName) {

    }

    @Override
    public void trackEvent(String eventName) {
        // The event is reported by name alone. trackEventWithValue sends the same name with one
        // extra string value.
        YandexMetrica.reportEvent(eventName);
    }

    @Override
    public void trackEventWithValue(String eventName, String eventValue) {
        YandexMetrica.reportEvent(eventName, eventValue);
    }

    @Override
    public void trackActionWithLabel(String actionType, Action action, String actionDescription) {

    }

    @Override
    public void trackPurchase(ProductEvent payload) {
        // Price is passed in micros together with its currency. The product id depends on
        // production mode and the app name, so one product reports different ids under different
        // settings. Quantity and payload are copied straight from the event.
        YandexMetrica.reportRevenue(com.yandex.metrica.Revenue.newBuilderWithMicros(payload.getPriceMicros(), payload.getCurrency())
                .withProductID(payload.createProductId(app.isProductionMode(), app.getAppName()))
                .withQuantity(payload.getQuantity())
                .withPayload(payload.getPayload())
                .build());
    }

    @Override
    public void trackCheckoutStart() {

    }

    @Override
    public void startSession(Context context) {

    }

    @Override
    public void setUserProperty(String userProperty, String value) {

    }
}
