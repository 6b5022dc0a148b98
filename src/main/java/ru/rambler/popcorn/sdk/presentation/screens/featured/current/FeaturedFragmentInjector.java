/*
 * Static setters that each write one dependency into a field of CurrentFeaturedFragment. They pair
 * by type, not by name: setAnalytics stores the AppComponent and setSettings the BannerController.
 * Each field holds whatever was last passed, null included.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.support.BannerController;

public final class FeaturedFragmentInjector {

    public static void setSdkConfig(CurrentFeaturedFragment instance, SdkConfig value) {
        instance.sdkConfig = value;
    }

    public static void setSettings(CurrentFeaturedFragment instance, BannerController value) {
        instance.bannerController = value;
    }

    public static void setAnalytics(CurrentFeaturedFragment instance, AppComponent value) {
        instance.appComponent = value;
    }
}
