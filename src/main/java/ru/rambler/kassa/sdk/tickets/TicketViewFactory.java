/*
 * Picks and inflates the item layout for one ticket. It checks the ticket status first, then the
 * SDK feature switch together with the ticket's own VVV flag, then the event type, and otherwise
 * falls back to the default layout.
 */
package ru.rambler.kassa.sdk.tickets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.domain.vo.Ticket;

/**
 * Фабрика отображения билета
 */

public class TicketViewFactory {

    /**
     * Because a non-null parent is passed to inflate, the layout is attached to it and the
     * returned View is the parent itself, not the layout's root.
     */
    public static View createView(Context context, Ticket ticket, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Waiting or errored tickets get the default layout before any other check, so getEvent()
        // is never called for them.
        if ("waiting".equals(ticket.getStatus())
                || "error".equals(ticket.getStatus())) {

            return inflateDefault(inflater, parent);
        }

        // Both conditions must hold; with the feature switch off, a VVV ticket falls through to
        // the sport and default checks.
        if(AppState.SdkFeatures.isVvvTicketsEnabled() && ticket.isVvvTicket()) {
            return inflater.inflate(R.layout.item_ticket_vvvt, parent);
        }

        if ("sportevent".equals(ticket.getEvent().getType())) {
            return inflater.inflate(R.layout.item_ticket_sport, parent);
        }

        return inflateDefault(inflater, parent);
    }

    private static View inflateDefault(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_ticket_default, parent);
    }
}
