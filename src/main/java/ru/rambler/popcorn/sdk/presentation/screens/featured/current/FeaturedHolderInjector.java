/*
 * Static setters that write dependencies straight into FeaturedCurrentFragment fields, with no
 * null check. They pair by type: setSdkConfig fills kassaSDK, setSettings fills bannerInflater,
 * setAnalytics fills colorConfigManager, and setOrder fills paymentHelper.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import ru.rambler.kassa.sdk.order.TicketOrderCoordinator;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.support.BannerController;

public final class FeaturedHolderInjector {

    public static void setSdkConfig(FeaturedCurrentFragment instance, SdkConfig value) {
        instance.kassaSDK = value;
    }

    public static void setSettings(FeaturedCurrentFragment instance, BannerController value) {
        instance.bannerInflater = value;
    }

    public static void setAnalytics(FeaturedCurrentFragment instance, AppComponent value) {
        instance.colorConfigManager = value;
    }

    public static void setOrder(FeaturedCurrentFragment instance, TicketOrderCoordinator value) {
        instance.paymentHelper = value;
    }
}
