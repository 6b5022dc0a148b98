package ru.rambler.kassa.sdk.presenter;

import rx.Observable;
import rx.Subscriber;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.core.TicketService;
import ru.rambler.kassa.sdk.domain.vo.TicketBatch;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.view.TicketListView;

/**
 * The user's tickets: a signed-in user first sees the ones kept on the device (setData, while the
 * list syncs), then the server's, which replace them (showItems). A signed-out user gets only the
 * kept ones, as the final list.
 */
public class TicketsPresenter extends BasePresenter<TicketListView> {

    private final TicketService ticketService;

    public TicketsPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState,
                            TicketService ticketService) {
        super(sessionController, cityRepository, networkState);
        this.ticketService = ticketService;
    }

    @Override
    public void load(boolean manual) {
        clearSubscription();
        view.showLoading();
        // The kept batch is marked valid only when the server's list follows it.
        boolean sync = sessionController.isLoggedIn();
        Observable<TicketBatch> tickets = sync
                ? ticketService.loadCachedTickets(true).onErrorResumeNext(Observable.<TicketBatch>empty())
                        .concatWith(ticketService.fetchAllTickets())
                : ticketService.loadCachedTickets(false);
        subscribe(tickets, new Subscriber<TicketBatch>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showError(e);
                }
            }

            @Override
            public void onNext(TicketBatch batch) {
                if (view == null) {
                    return;
                }
                if (batch.isValid()) {
                    view.setData(batch.getTickets());
                } else {
                    view.showItems(batch.getTickets());
                }
            }
        });
    }

    /**
     * Loads again; force is true when the user asked for it.
     */
    public void refresh(boolean force) {
        load(force);
    }
}
