/*
 * Keeps one KinoteatrAuthComponent in a static companion: setComponent stores it, and getComponent
 * throws IllegalStateException until that has happened. The field is volatile, so a component set
 * on one thread is seen by reads on others.
 */
package ru.rambler.kinoteatr_auth.di;

/**
 * Holds the cinema sign-in graph that SdkInitializer builds.
 */
public final class KinoteatrAuthComponentHolder {
    public static final Companion companion = new Companion();

    private KinoteatrAuthComponentHolder() {
    }

    public static final class Companion {
        private volatile KinoteatrAuthComponent component;

        private Companion() {
        }

        public final void setComponent(KinoteatrAuthComponent component) {
            this.component = component;
        }

        public final KinoteatrAuthComponent getComponent() {
            // Read once into a local, so the null check and the return see the same value even if
            // setComponent runs in between.
            KinoteatrAuthComponent current = this.component;
            if (current == null) {
                throw new IllegalStateException("KinoteatrAuthComponent is not initialized");
            }
            return current;
        }
    }
}
