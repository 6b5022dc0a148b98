/*
 * Holds the SdkConfig passed at construction and exposes it, its application Context and its
 * ScreenFactory to the generated factories. It also builds the analytics listener chain:
 * createChain always puts a Firebase tracker first and may append a Yandex Metrica tracker, so the
 * CompositeListener holds one or two trackers in that order.
 */
package ru.rambler.popcorn.sdk.presentation;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.analytics.AnalyticsTracker;
import ru.rambler.kassa.accounts.DeviceIdentity;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;
import ru.rambler.popcorn.sdk.support.CompositeListener;
import ru.rambler.popcorn.sdk.support.FirebaseEventTracker;
import ru.rambler.popcorn.sdk.support.YandexMetricaTracker;

public class AppModule {

    private final SdkConfig app;

    public AppModule(SdkConfig application) {
        app = application;
    }

    Context getContext() {
        return app.getApplication();
    }

    SdkConfig getApp() {
        return app;
    }

    ScreenFactory getRouter() {
        return app.getScreenFactory();
    }

    /**
     * Each call builds a fresh list and fresh tracker instances; nothing is cached here.
     */
    CompositeListener createChain(DeviceIdentity config, SessionController controller,
                                  Context context) {
        List<AnalyticsTracker> listeners = new ArrayList<>();
        listeners.add(new FirebaseEventTracker(context, app));
        // The Yandex tracker is only added when a key is configured
        if (!TextUtils.isEmpty(app.getYandexApiKey())) {
            listeners.add(new YandexMetricaTracker(app));
        }
        return new CompositeListener(listeners);
    }
}
