// Stand-in for Yandex AppMetrica (com.yandex.metrica), an analytics service not served by any
// registry: logs what it is given and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";
    private static final Map<String, IReporter> reporters = new HashMap<>();

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate with key " + config.apiKey);
    }

    /**
     * Only logs here; the library's version registers for the application's activity lifecycle to
     * track sessions, which this stub never does.
     */
    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "enableActivityAutoTracking");
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "Event " + eventName);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.i(TAG, "Event " + eventName + ": " + jsonValue);
    }

    public static void reportRevenue(Revenue revenue) {
        Log.i(TAG, "Revenue " + revenue);
    }

    public static synchronized void activateReporter(Context context, ReporterConfig config) {
        getReporter(context, config.apiKey);
    }

    public static synchronized IReporter getReporter(Context context, final String apiKey) {
        IReporter reporter = reporters.get(apiKey);
        if (reporter == null) {
            reporter = (eventName, attributes) -> Log.i(TAG, "Event " + eventName + " for " + apiKey + ": " + attributes);
            reporters.put(apiKey, reporter);
        }
        return reporter;
    }
}
