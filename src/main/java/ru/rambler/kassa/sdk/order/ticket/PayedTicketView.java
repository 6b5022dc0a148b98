/*
 * Adds the order key to load, plus progress and retry hooks, to the generic ticket data view.
 */
package ru.rambler.kassa.sdk.order.ticket;

import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.view.DataView;

public interface PayedTicketView extends DataView<Ticket> {

    String getOrderKey();

    void hideProgress();

    boolean canRetry();

}
