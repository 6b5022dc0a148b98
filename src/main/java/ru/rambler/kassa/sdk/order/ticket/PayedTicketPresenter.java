/*
 * Loads one ticket by the order key the attached view supplies, and records in preferences that
 * payment is done each time a ticket is delivered.
 */
package ru.rambler.kassa.sdk.order.ticket;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.TicketService;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.presenter.BaseDataPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

public class PayedTicketPresenter extends BaseDataPresenter<Ticket, PayedTicketView> {

    private final TicketService ticketService;
    private final AppPreferences analytics;

    public PayedTicketPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState,
                                TicketService ticketService,
                                AppPreferences analytics) {
        super(sessionController, cityRepository, networkState);
        this.ticketService = ticketService;
        this.analytics = analytics;
    }

    @Override
    public rx.Observable<Ticket> fetch() {
        // Reads the key through the view, so fetch must run while a view is attached.
        return ticketService.fetchTicket(view.getOrderKey());
    }

    @Override
    public void setData(Ticket ticket) {
        // Marking comes after the base class has handled the ticket, and it repeats on every
        // reload.
        super.setData(ticket);
        analytics.markPaymentDone();
    }

}
