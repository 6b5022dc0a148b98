package ru.rambler.popcorn.sdk.di;

/**
 * Keeps the SDK graph that SdkInitializer builds, for the screens and the host app to read.
 */
public final class SdkComponentHolder {

    private static volatile SdkComponent component;

    private SdkComponentHolder() {
    }

    public static void setComponent(SdkComponent sdkComponent) {
        component = sdkComponent;
    }

    /**
     * Throws until SdkInitializer.initialize has run.
     */
    public static SdkComponent getComponent() {
        SdkComponent current = component;
        if (current == null) {
            throw new IllegalStateException("SdkComponent is not initialized");
        }
        return current;
    }
}
