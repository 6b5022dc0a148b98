/*
 * Submits a bonus-ticket request built from an order number and the current and new email, and
 * reports the outcome through the Moxy view state. Loading is shown before the request and hidden
 * on either outcome; the returned tickets are not passed to the view.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket;

import rx.SingleSubscriber;

import java.util.List;

import moxy.InjectViewState;

import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.request.BonusTicketRequest;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.presentation.screens.base.moxy.BaseMvpPresenter;

@InjectViewState
public final class AddBonusTicketPresenter extends BaseMvpPresenter<AddBonusTicketView> {

    private final TicketRepository ticketsInteractor;

    public AddBonusTicketPresenter(TicketRepository ticketsInteractor) {
        this.ticketsInteractor = ticketsInteractor;
    }


    public final void addBonusTicket(String orderNumber, String currentEmail, String newEmail) {
        getViewState().showLoading(true);
        subscribeObservable(ticketsInteractor.getTicketsByQuery(
                new BonusTicketRequest(orderNumber, currentEmail, newEmail)),
                new SingleSubscriber<List<Performance>>() {

            @Override
            public void onError(Throwable error) {
                getViewState().showLoading(false);

                // An ApiException shows the server's message as a toast; any other error is
                // treated as lost connectivity and shows the no-internet snackbar.
                if(error instanceof ApiException) {
                    getViewState().showToastMessage(((ApiException) error).getApiMessage());
                }
                else {
                    getViewState().showSnackBarNoInternet();
                }
            }

            @Override
            public void onSuccess(List<Performance> tickets) {
                getViewState().showLoading(false);
                getViewState().success();
            }
        });
    }
}
