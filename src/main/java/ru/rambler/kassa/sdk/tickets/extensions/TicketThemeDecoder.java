package ru.rambler.kassa.sdk.tickets.extensions;

import ru.rambler.kassa.sdk.domain.vo.Ticket;

/**
 * Derives a ticket's cover from its order key, so one order always looks the same and two orders
 * seldom look alike.
 */
public final class TicketThemeDecoder {

    private static final int VARIANTS = 10;

    private TicketThemeDecoder() {
    }

    public static TicketCover forTicket(Ticket ticket) {
        String key = ticket.getOrderKey() != null ? ticket.getOrderKey() : "";
        int hash = key.hashCode() & 0x7fffffff;
        int primary = hash % VARIANTS;
        int secondary = (primary + 1 + (hash / VARIANTS) % (VARIANTS - 1)) % VARIANTS;
        int icon = (hash / (VARIANTS * VARIANTS)) % VARIANTS;
        return new TicketCover(primary, secondary, icon);
    }
}
