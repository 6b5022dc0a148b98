/*
 * Holds the process-wide purchase SDK. initialize builds the Dagger graph from the host settings
 * and the session-notification component, then stores it with the configuration in a static
 * instance that getInstance returns. getInstance returns null until initialize has run. Each later
 * initialize call replaces the instance with a freshly built graph.
 */
package ru.rambler.buyticket.core;

import android.content.Context;

import ru.rambler.buyticket.config.Configuration;
import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.buyticket.di.DaggerAppComponent;
import ru.rambler.buyticket.di.MainComponent;
import ru.rambler.buyticket.di.SessionNotificationComponent;
import ru.rambler.buyticket.di.SessionNotificationComponentHolder;
import ru.rambler.buyticket.di.factory.AppModule2;

/**
 * The purchase SDK of the running app: its configuration and its object graph. The host app
 * starts it once, with the settings of its own graph.
 */
public final class BuyTicketSdk {

    /**
     * volatile, so a thread calling the unsynchronized getInstance sees the instance written by
     * the synchronized initialize.
     */
    private static volatile BuyTicketSdk instance;

    private final Configuration configuration;
    private final MainComponent component;

    private BuyTicketSdk(Configuration configuration, MainComponent component) {
        this.configuration = configuration;
        this.component = component;
    }

    /**
     * synchronized, so two concurrent calls cannot interleave graph building; the call that runs
     * last wins.
     */
    public static synchronized BuyTicketSdk initialize(Context context, PaymentProcessor processor,
                                                       Configuration configuration) {
        // Prefers the application context so the graph does not keep a short-lived context such as
        // an activity. Falls back to the given context when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Taken from the same holder the notification job service injects itself from, and passed
        // to the graph as its api component.
        SessionNotificationComponent sessionNotificationComponent = SessionNotificationComponentHolder.get(appContext);
        MainComponent component = DaggerAppComponent.builder()
                .appModule(new AppModule2(appContext, processor))
                .apiComponent(sessionNotificationComponent)
                .build();
        instance = new BuyTicketSdk(configuration, component);
        return instance;
    }

    public static BuyTicketSdk getInstance() {
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public MainComponent getComponent() {
        return component;
    }
}
