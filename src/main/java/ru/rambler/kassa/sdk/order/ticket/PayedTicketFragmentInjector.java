/*
 * Assigns the presenter straight into the fragment's package-visible field, bypassing any setter.
 */
package ru.rambler.kassa.sdk.order.ticket;

public final class PayedTicketFragmentInjector {
    public static void injectPresenter(PayedTicketFragment instance, PayedTicketPresenter presenter) {
        instance.presenter = presenter;
    }
}
