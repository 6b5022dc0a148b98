/*
 * Each action (refund, delete, activate) cancels the running request, shows loading and subscribes
 * through BasePresenter, so the work runs on an io thread and the result reaches the TicketView on
 * the main thread. ResultSubscriber sends every failure to showFailure. Nothing loads on attach;
 * load reads the ticket from the view.
 */
package ru.rambler.kassa.sdk.presenter;

import java.sql.SQLException;

import rx.Subscriber;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.kassa.sdk.api.services.core.TicketService;
import ru.rambler.kassa.sdk.database.dao.TicketDao2;
import ru.rambler.kassa.sdk.domain.vo.Address2;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;
import ru.rambler.kassa.sdk.view.TicketView;

/**
 * Refunds, removes and activates the ticket on screen. A removed ticket leaves the device's list
 * too; an activated one is loaded again to show its new state.
 */
public class RefundPresenter extends BasePresenter<TicketView> {

    private static final String STATUS_REFUND = "refund";

    private final TicketService ticketService;
    private final TicketDao2 ticketDao;

    public RefundPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState,
                           TicketService ticketService, TicketDao2 ticketDao) {
        super(sessionController, cityRepository, networkState);
        this.ticketService = ticketService;
        this.ticketDao = ticketDao;
    }

    /**
     * Left empty, so attachView, which calls start, loads nothing.
     */
    @Override
    public void start() {
    }

    /**
     * Loads the ticket on screen again.
     */
    @Override
    public void load(boolean manual) {
        // Needs an attached view; if the view holds no ticket, the call does nothing.
        Ticket ticket = view.getTicket();
        if (ticket != null) {
            showTicket(ticket.getOrderKey());
        }
    }

    public void refundTicket(String uuid) {
        clearSubscription();
        view.showLoading();
        subscribe(ticketService.refundTicket(uuid), new ResultSubscriber<Agreement>() {
            @Override
            public void onNext(Agreement agreement) {
                view.showTicketInfo(agreement, STATUS_REFUND);
            }
        });
    }

    public void deleteTicket(String uuid) {
        clearSubscription();
        view.showLoading();
        // doOnNext sits before subscribeOn and observeOn, so the local row is deleted on the io
        // thread before onNext reaches the view.
        subscribe(ticketService.deleteTicket(uuid).doOnNext(agreement -> forgetTicket(uuid)), new ResultSubscriber<Agreement>() {
            @Override
            public void onNext(Agreement agreement) {
                // Removes the ticket the view holds now, not one looked up by uuid.
                view.removeTicket(view.getTicket());
            }
        });
    }

    public void activateTicket(String uuid) {
        clearSubscription();
        view.showLoading();
        subscribe(ticketService.activateTicket(uuid), new ResultSubscriber<Address2>() {
            @Override
            public void onNext(Address2 address) {
                showTicket(uuid);
            }
        });
    }

    /**
     * Shows no loading and cancels nothing; its subscription replaces the stored one, so a later
     * clearSubscription stops this fetch.
     */
    private void showTicket(String uuid) {
        subscribe(ticketService.fetchTicket(uuid), new ResultSubscriber<Ticket>() {
            @Override
            public void onNext(Ticket ticket) {
                view.showTicket(ticket);
            }
        });
    }

    /**
     * A SQLException is printed and swallowed, so the view still removes the ticket when the local
     * delete fails.
     */
    private void forgetTicket(String uuid) {
        try {
            ticketDao.deleteById(uuid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared callbacks: completion is ignored, and errors reach showFailure only while a view is
     * attached; each caller supplies its own onNext.
     */
    private abstract class ResultSubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showFailure(e);
            }
        }
    }
}
