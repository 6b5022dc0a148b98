/*
 * Collects the settings the SDK runs with and starts its global services on build. Builder writes
 * into one SdkConfig and into static AppState fields. build then picks the config provider and
 * initialises the dependency container with the config and the session store. After that it sets
 * up tutorials, fonts, image loading and the date-time library, and finally takes the payment
 * processor from the container. Several getters derive from other values: the API and merchant
 * keys are both the client id, and external auth, token-only auth and cards-only mode all depend
 * on whether a session store was given.
 */
package ru.rambler.kassa.sdk.sdkconfig;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import ru.rambler.buyticket.config.PaymentProcessor;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.events.ErrorListener;
import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.ConfigProvider;
import ru.rambler.kassa.sdk.SdkEnvironment;
import ru.rambler.kassa.sdk.SdkHostConfig;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.session.SdkStorage;
import ru.rambler.kassa.sdk.tickets.extensions.TicketTutorials;
import ru.rambler.kassa.sdk.ui.FontProvider;
import ru.rambler.kassa.sdk.ui.ImageLoaderConfig;

public class SdkConfig {
    /**
     * Needed by getApplicationId, isThemeEnabled and every initializer in build; a null context
     * fails there.
     */
    private Context context;
    private DebugFlags.SdkCallbacks callbacks;
    /**
     * Kept unless setClientId is called; getApiKey and getMerchantId return this same value.
     */
    private String clientId = "xxx-xxx-xxx";
    private String secretKey = "xxx-xxx-xxx";
    private String scope;
    private boolean debug;
    private boolean sberEnabled = false;
    private SberbankIdAuthParameters authParameters;
    private PaymentProcessor paymentProcessor;
    /**
     * The host's session store; its presence alone switches on external auth, and build passes it
     * to the container.
     */
    private SdkStorage router;
    private String callbackUrl;
    private boolean sessionIdHeaderEnabled;

    public Context getContext() {
        return context;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getScope() {
        return scope;
    }

    public DebugFlags.SdkCallbacks getCallbacks() {
        return callbacks;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSberEnabled() {
        return sberEnabled;
    }

    public SberbankIdAuthParameters getAuthParameters() {
        return authParameters;
    }

    /**
     * The partner sign-in's parameters: the ones set with setAuthParameters.
     */
    public SberbankIdAuthParameters getZaltaFenConfig() {
        return authParameters;
    }

    /**
     * The back-end stage in use; StagePreferences keeps the one chosen on the debug screen.
     */
    public DebugFlags.Stage getStage() {
        return DebugFlags.currentStage();
    }

    /**
     * The application key sent with every request: the client id.
     */
    public String getApiKey() {
        return clientId;
    }

    /**
     * The purchase flow's merchant key: the client id.
     */
    public String getMerchantId() {
        return clientId;
    }

    /**
     * The name the requests' User-Agent starts with.
     */
    public String getApplicationId() {
        return context.getPackageName();
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public boolean isSessionIdHeaderEnabled() {
        return sessionIdHeaderEnabled;
    }

    /**
     * The host app signs the user in and hands the SDK its session store (setRouter).
     */
    public boolean isExternalAuth() {
        return router != null;
    }

    /**
     * With external auth the session token alone makes the user signed in.
     */
    public boolean isTokenOnlyAuth() {
        return isExternalAuth();
    }

    /**
     * The colour theme comes from the back end when the host app asks for it (the default
     * preference "KEY_LOAD_COLORS_FROM_BACKEND").
     */
    public boolean isThemeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_LOAD_COLORS_FROM_BACKEND", false);
    }

    /**
     * With external auth the SDK has no profile of its own and shows only the stored cards.
     */
    public boolean isCardsOnly() {
        return isExternalAuth();
    }

    public static class Builder {
        private SdkConfig config = new SdkConfig();
        private ConfigProvider configProvider;

        /**
         * Stores the environment statically at once, so a second Builder replaces the first one's
         * environment even before build runs.
         */
        public Builder(Context context, SdkEnvironment environment) {
            config.context = context;
            AppState.environment = environment;
        }

        public Builder(Context context, City city) {
            // Wraps the city in an environment whose getCity prefers it and falls back to the base
            // choice when it is null.
            this(context, new SdkEnvironment(context) {

                @NonNull
                @Override
                public City getCity() {
                    final City selectedCity = city;
                    if (selectedCity == null) {
                        return super.getCity();
                    }
                    return selectedCity;
                }

                @Override
                public SdkHostConfig getHostConfig() {
                    // No host config here, so build leaves AppState.hostConfig null.
                    return null;
                }
            });
        }

        public Builder setCallbacks(DebugFlags.SdkCallbacks callbacks) {
            config.callbacks = callbacks;
            return this;
        }

        public Builder setClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            config.secretKey = secretKey;
            return this;
        }

        public Builder setScope(String scope) {
            config.scope = scope;
            return this;
        }

        /**
         * Takes effect immediately on the global error reporter, not at build time.
         */
        public Builder setAnalytics(ErrorListener analytics) {
            ErrorReporter.setListener(analytics);
            return this;
        }

        /**
         * Kept only until build; without it, build uses the environment's own provider.
         */
        public Builder setConfigProvider(ConfigProvider provider) {
            this.configProvider = provider;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setSberEnabled(boolean sberEnabled) {
            config.sberEnabled = sberEnabled;
            return this;
        }

        public Builder setRouter(SdkStorage router) {
            config.router = router;
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            config.callbackUrl = callbackUrl;
            return this;
        }

        public Builder setSessionIdHeaderEnabled(boolean enabled) {
            config.sessionIdHeaderEnabled = enabled;
            return this;
        }

        public Builder setAuthParameters(SberbankIdAuthParameters params) {
            config.authParameters = params;
            return this;
        }

        public SdkConfig build() {
            // An explicitly set provider wins; otherwise the environment supplies one.
            ConfigProvider provider = configProvider != null ? configProvider : AppState.environment.getConfigProvider();
            AppState.configProvider = provider;
            AppState.hostConfig = AppState.environment.getHostConfig();
            // The container receives the config while paymentProcessor is still unset; that field
            // is filled in only after the remaining initializers.
            AppComponents.init(config.context, config, config.router);
            TicketTutorials.initPreferences(config.context);
            FontProvider.loadFonts(config.context);
            ImageLoaderConfig.initImageLoader(config.context);
            net.danlew.android.joda.JodaTimeAndroid.init(config.context);
            // Must follow AppComponents.init, since it reads from AppComponents.getInstance().
            config.paymentProcessor = AppComponents.getInstance().getBuyTicketFlow();
            // Returns the same object the setters write into, so a setter called afterwards still
            // changes it, and a second build reruns every initializer.
            return config;
        }

    }
}
