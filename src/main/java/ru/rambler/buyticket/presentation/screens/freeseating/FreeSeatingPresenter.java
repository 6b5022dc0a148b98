/*
 * Drives the free-seating screen through the router exposed by the attached view. On each attach
 * it shows the order's covid notice once per router: the agreement dialog when agreements exist,
 * the information dialog otherwise. On pay, a confirmed order moves straight to the next screen.
 * Otherwise an order is created from the router's intention; the result gets its Google Pay flag,
 * is stored in the router and triggers navigation.
 */
package ru.rambler.buyticket.presentation.screens.freeseating;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.GooglePayChecker;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class FreeSeatingPresenter extends NetworkAwarePresenter<FreeSeatingView> {

    private final OrderRepository repository;
    /**
     * Used only to set the Google Pay flag on a created order.
     */
    private GooglePayService mapper;

    public FreeSeatingPresenter(NetworkState networkState,
                                OrderRepository repository,
                                GooglePayService mapper) {
        super(networkState);
        this.repository = repository;
        this.mapper = mapper;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        restoreSelection();
    }

    @Override
    protected void loadData() {

    }

    private void restoreSelection() {
        // ковид-уведомление заказа показывается только один раз
        if (!getAttachedView().getRouter().isCovidNotificationShown()) {
            Order2 order = getAttachedView().getRouter().getOrderInfo();
            // An order without a notice shows nothing and leaves the shown flag false, so the
            // check repeats on the next attach.
            if (order != null && order.getCovidNotification()  != null) {
                if (order.getCovidNotification().getAgreements() != null
                        && !order.getCovidNotification().getAgreements().isEmpty()) {
                    getAttachedView().showCovidDialog(order.getCovidNotification());
                } else {
                    getAttachedView().showCovidInfoDialog(order.getCovidNotification());
                }
                // Marked shown after either dialog, so re-attaching the view does not show it
                // again.
                getAttachedView().getRouter().setCovidNotificationShown(true);
            }
        }
    }

    public void onPayClicked() {
        OrderIntention orderIntention = getAttachedView().getRouter();
        if (orderIntention.getOrderInfo().isConfirmed()) {
            // An already confirmed order skips order creation entirely.
            getAttachedView().getHostActivity().navigateTo(getAttachedView());
        } else {
            Subscriber<Order3> orderSubscriber = new Subscriber<Order3>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Creation errors go to the view's error display; nothing is stored in the
                    // router.
                    getAttachedView().showError(e);
                }

                @Override
                public void onNext(Order3 order3) {
                    applyTickets(order3);
                }
            };

            subscribeWithSchedulers(repository.createOrder(orderIntention), orderSubscriber);
        }
    }

    private void applyTickets(Order3 tickets) {
        // The Google Pay flag is applied before the order is saved in the router, and navigation
        // happens last.
        GooglePayChecker.applyGooglePayFlag(tickets, mapper, getAttachedView().getRouter());
        getAttachedView().getRouter().setOrder(tickets);
        getAttachedView().getHostActivity().navigateTo(getAttachedView());
    }
}
