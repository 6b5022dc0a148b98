/*
 * Writes the given ticket repository straight into the activity's ticketsInteractor field, which
 * therefore cannot be private.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket;

import ru.rambler.buyticket.cache.tickets.TicketRepository;

public final class AddBonusTicketActivityInjector {
    public static void injectTicketsInteractor(AddBonusTicketActivity target, TicketRepository ticketsInteractor) {
        target.ticketsInteractor = ticketsInteractor;
    }
}
