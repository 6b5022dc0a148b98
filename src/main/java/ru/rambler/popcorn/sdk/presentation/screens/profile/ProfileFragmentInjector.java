/*
 * Static setters that write ProfileFragment's app component, image loader and config straight into
 * its fields, one per method. Each only assigns, so a repeated call overwrites the earlier value
 * and a null argument is stored as it is.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile;

import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.SdkConfig;
import ru.rambler.popcorn.sdk.support.ImageLoader;

/**
 * Sets the fields that inject(this) fills; onViewCreated reads all three.
 */
public final class ProfileFragmentInjector {
    public static void injectSdkRegistrar(ProfileFragment instance, AppComponent sdkRegistrar) {
        instance.sdkRegistrar = sdkRegistrar;
    }

    public static void injectImageLoader(ProfileFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectSessionManager(ProfileFragment instance, SdkConfig sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
