/*
 * Assigns the refund presenter directly to the fragment's package-visible field, which this class
 * can reach because it shares the package.
 */
package ru.rambler.kassa.sdk.tickets;

import ru.rambler.kassa.sdk.presenter.RefundPresenter;

public final class TicketDetailsFragmentInjector {

    public static void injectPresenter(TicketDetailsFragment instance, RefundPresenter presenter) {
        instance.presenter = presenter;
    }
}
