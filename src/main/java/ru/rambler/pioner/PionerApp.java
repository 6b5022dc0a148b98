/*
 * Application subclass that starts everything at launch. onCreate sets a preference flag, starts
 * crash reporting, enables push notifications, builds the SdkConfig with its tabs and screen
 * factory, hands it to SdkInitializer, and adds Stetho only when isReleaseBuild() is false. The
 * last step of onCreate reads the component that SdkInitializer stored in SdkComponentHolder, so
 * initSdk has to stay ahead of it. attachBaseContext installs MultiDex before onCreate runs.
 */
package ru.rambler.pioner;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.stetho.Stetho;

import io.fabric.sdk.android.Fabric;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.SdkInitializer;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.TabConfig;
import ru.rambler.popcorn.sdk.push.PushNotifications;

public class PionerApp extends Application {

    static {
        // A static initializer runs once when the class loads, before any instance exists and so
        // before any vector drawable is inflated from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setColorsFromBackend();
        initFabric();
        initAnalytics();
        initSdk();
        if (!isReleaseBuild()) {
            initStetho();
        }
        // Needs initSdk to have run first: getComponent() returns what SdkInitializer put in
        // SdkComponentHolder, and moving this line up would read the holder before it is set.
        Analytics.setTracker(SdkComponentHolder.getComponent().getAppConfig());
    }

    public void initSdk() {
        // addTab and addOtherTab fill two separate lists in call order. PionerScreenFactory
        // matches the keys "EVENTS" and "cinemas" exactly, so changing their case sends those tabs
        // to the default screens.
        SdkConfig sdkConfig = new SdkConfig.SdkConfigBuilder(this)
                .setProductionMode(isReleaseBuild())
                .setEnvironment(DebugFlags.Environment.PROD)
                .setKassaApiKey(getString(R.string.kassa_api_key))
                .setKassaDebugApiKey(getString(R.string.kassa_api_debug_key))
                .setAppName("ExampleCinema")
                .setYandexApiKey(getString(R.string.yandex_api_key))
                .setUseSandbox(true)
                .setProductionMode(isReleaseBuild())
                .addTab(new TabConfig("profile", R.string.main_profile, R.drawable.profile_icon))
                .addTab(new TabConfig("EVENTS", R.string.events, R.drawable.icon_events))
                .addOtherTab(new TabConfig("featured", R.string.main_featured, R.drawable.ic_tab_featured))
                .addOtherTab(new TabConfig("movies", R.string.main_events, R.drawable.movies_active))
                .addOtherTab(new TabConfig("cinemas", R.string.cinemas, R.drawable.cinema_active))
                .addOtherTab(new TabConfig("tickets", R.string.main_tickets, R.drawable.ic_tab_tickets))
                .addOtherTab(new TabConfig("more", R.string.more, R.drawable.ic_tab_categories))
                .setScreenFactory(new PionerScreenFactory(this))
                .build();

        startSdk(sdkConfig, this);
    }

    private void startSdk(SdkConfig sdkConfig, Application application) {
        new SdkInitializer()
                .initialize(sdkConfig, application);
    }

    private void initStetho() {
        Stetho.initializeWithDefaults(this);
    }

    protected void initFabric() {
        // The CrashlyticsCore is built disabled when isDebugMode() is true, and Answers is
        // registered in the same Fabric.with call.
        final Crashlytics crashlytics = new Crashlytics.Builder().core(new CrashlyticsCore.Builder()
                .disabled(isDebugMode())
                .build()).build();
        Fabric.with(this, crashlytics, new Answers());
    }

    private void setColorsFromBackend() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process already see true.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean("KEY_LOAD_COLORS_FROM_BACKEND", true)
                .apply();
    }

    protected void initAnalytics() {
        // Its one step turns on push notifications through the SDK's PushNotifications, passing
        // this Application.
        PushNotifications.enablePushNotifications(this);
    }

    // Crash reporting is never disabled in this build.
    public boolean isDebugMode() {
        return false;
    }

    public boolean isReleaseBuild() {
        // Both arguments are the same literal, so this returns true: initStetho is skipped and the
        // SDK is configured with production mode on.
        return TextUtils.equals("release", "release");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, after super supplies the base context and before
        // onCreate reaches classes in secondary dex files.
        MultiDex.install(this);
    }

}
