package ru.rambler.kassa.sdk.presenter;

import java.util.List;

import rx.Observable;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.TicketService;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.domain.vo.TicketBatch;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.view.TicketListView;

/**
 * The user's tickets: the ones kept on the device first, then the server's, which replace them.
 * A signed-out user gets only the kept ones.
 */
public class TicketsPresenter extends BaseDataPresenter<List<Ticket>, TicketListView> {

    private final TicketService ticketService;

    public TicketsPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState,
                            TicketService ticketService) {
        super(sessionController, cityRepository, networkState);
        this.ticketService = ticketService;
    }

    @Override
    public Observable<List<Ticket>> fetch() {
        Observable<TicketBatch> cached = ticketService.loadCachedTickets(true);
        Observable<TicketBatch> tickets = sessionController.isLoggedIn()
                ? cached.concatWith(ticketService.fetchAllTickets())
                : cached;
        return tickets.map(TicketBatch::getTickets);
    }

    /**
     * Loads again; force is true when the user asked for it.
     */
    public void refresh(boolean force) {
        load(force);
    }
}
