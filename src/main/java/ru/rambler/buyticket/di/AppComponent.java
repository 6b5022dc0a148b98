/*
 * Gives static access to the MainComponent held by the BuyTicketSdk singleton. The SDK must be
 * initialized before any of these calls.
 */
package ru.rambler.buyticket.di;

import ru.rambler.buyticket.core.BuyTicketSdk;

/**
 * Where the purchase screens find the graph that {@link BuyTicketSdk} built.
 */
public final class AppComponent {

    private AppComponent() {
    }

    public static MainComponent getInstance() {
        BuyTicketSdk sdk = BuyTicketSdk.getInstance();
        // Fails fast with IllegalStateException instead of returning null.
        if (sdk == null) {
            throw new IllegalStateException("BuyTicketSdk is not initialized");
        }
        return sdk.getComponent();
    }

    /**
     * get and instance are aliases of getInstance and run the same check.
     */
    public static MainComponent get() {
        return getInstance();
    }

    public static MainComponent instance() {
        return getInstance();
    }
}
