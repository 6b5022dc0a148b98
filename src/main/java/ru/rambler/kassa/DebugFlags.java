package ru.rambler.kassa;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Debug switches of the ticket office: the back-end stage in use and whether it is a debug one.
 * The stage is chosen by StagePreferences; the stand-in server's stage takes its address from the
 * setting "key_local_domain".
 */
public final class DebugFlags {

    private static final DebugFlags INSTANCE = new DebugFlags();

    private static volatile Stage stage = Stage.PROD;
    private static volatile String localDomain;

    private DebugFlags() {
    }

    public static DebugFlags getInstance() {
        return INSTANCE;
    }

    public static Stage currentStage() {
        return stage;
    }

    public static void setStage(Stage stage) {
        DebugFlags.stage = stage;
    }

    /**
     * Reads the address of the local stage from the default preferences.
     */
    public static void loadSettings(Context context) {
        localDomain = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("key_local_domain", null);
    }

    public static boolean isDebug() {
        return stage.isApiDebug();
    }

    public static boolean isDebugBuild() {
        return isDebug();
    }

    public String getDomainUrl() {
        return stage.getDomain();
    }

    public enum Environment {
        PROD,
        TEST
    }

    public enum Stage {
        PROD("https://api.kassa.example/", Environment.PROD, false),
        TEST("https://test.api.kassa.example/", Environment.TEST, true),
        LOCAL(null, Environment.TEST, true);

        private final String domain;
        private final Environment environment;
        private final boolean apiDebug;

        Stage(String domain, Environment environment, boolean apiDebug) {
            this.domain = domain;
            this.environment = environment;
            this.apiDebug = apiDebug;
        }

        /**
         * The base URL of the back end, ending in "/".
         */
        public String getDomain() {
            return domain != null ? domain : localDomain;
        }

        public Environment getWidgetKey() {
            return environment;
        }

        public boolean isApiDebug() {
            return apiDebug;
        }
    }

    /**
     * Callbacks of the host app, kept by the SDK config.
     */
    public interface SdkCallbacks {
    }
}
