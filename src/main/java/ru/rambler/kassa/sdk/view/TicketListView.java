package ru.rambler.kassa.sdk.view;

import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Ticket;

public interface TicketListView extends DataView<List<Ticket>> {

    /**
     * Redeclares DataView's setData with the same list type.
     */
    void setData(List<Ticket> tickets);

    /**
     * Receives the tickets fetched from the server, after the device's own (setData).
     */
    void showItems(Object tickets);
}
