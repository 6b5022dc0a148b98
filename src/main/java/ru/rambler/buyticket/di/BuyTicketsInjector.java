package ru.rambler.buyticket.di;

/**
 * The graph of the purchase screens, for Kotlin callers.
 */
public final class BuyTicketsInjector {

    private BuyTicketsInjector() {
    }

    public static MainComponent getComponent() {
        return AppComponent.getInstance();
    }
}
