/*
 * Holds ticket options: an active flag, a policy record and a refundable flag. They are filled
 * through TicketOptionsBuilder, whose setters write into one TicketOptions created with the
 * builder, and build returns that same object.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class TicketOptions implements Serializable {
    private static final long serialVersionUID = 1_467_377_597_360L;

    private boolean active;
    private Record policy;
    private boolean refundable;

    public boolean isRefundable() {
        return refundable;
    }

    public static class TicketOptionsBuilder {
        private TicketOptions options = new TicketOptions();

        public TicketOptionsBuilder setActive(boolean active) {
            options.active = active;
            return this;
        }

        public TicketOptionsBuilder setPolicy(Record policy) {
            options.policy = policy;
            return this;
        }

        public TicketOptionsBuilder setRefundable(boolean refundable) {
            options.refundable = refundable;
            return this;
        }

        /**
         * Not a copy: setter calls made after build still change the returned options. Unset flags
         * stay false.
         */
        public TicketOptions build() {
            return options;
        }
    }
}
