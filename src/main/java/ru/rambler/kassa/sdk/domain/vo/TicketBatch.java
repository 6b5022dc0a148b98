/*
 * Groups tickets with one validity flag for the whole batch. The Builder stores the given list
 * reference and returns its single instance from build, so later with-calls still alter the
 * returned batch.
 */
package ru.rambler.kassa.sdk.domain.vo;

import java.util.List;

public class TicketBatch {

    private List<Ticket> tickets;
    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public static class Builder {
        private TicketBatch ticketBatch = new TicketBatch();

        public Builder() {
        }

        public Builder withTickets(List<Ticket> tickets) {
            ticketBatch.tickets = tickets;
            return this;
        }

        public Builder withValid(boolean valid) {
            ticketBatch.valid = valid;
            return this;
        }

        public TicketBatch build() {
            return ticketBatch;
        }
    }
}
