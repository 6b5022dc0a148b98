package ru.rambler.kassa.sdk.di;

import android.content.Context;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.di.factory.PaymentModule;
import ru.rambler.kassa.sdk.injection.Component;
import ru.rambler.kassa.sdk.injection.SdkComponent;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.session.SdkStorage;

/**
 * Holds the SDK's one object graph. SdkConfig.Builder.build() fills it when the program starts;
 * the screens and the host app's graph read it from here.
 */
public final class AppComponents {

    private static volatile Component component;

    private AppComponents() {
    }

    /**
     * Builds the graph for the given config; a second call replaces it. The stage settings are
     * read first, so the graph's clients use the chosen stage.
     */
    public static void init(Context context, SdkConfig config, SdkStorage storage) {
        DebugFlags.loadSettings(context);
        component = SdkComponent.builder()
                .module(new PaymentModule(context.getApplicationContext(), config, storage))
                .build();
    }

    /**
     * Throws until init has run.
     */
    public static Component getInstance() {
        Component current = component;
        if (current == null) {
            throw new IllegalStateException("The SDK is not initialized: build its SdkConfig first");
        }
        return current;
    }
}
