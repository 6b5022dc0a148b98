/*
 * Drives the secondary level map, whose seat plan is fetched per level rather than being present
 * from the start. On start it either fetches the plan or redraws from the cached one. It then runs
 * the same payment-hint check and once-only COVID check as the primary presenter. The seat plan
 * and level id are stored on the view's OrderIntention before the map is rendered, and order
 * submission reuses GooglePayChecker before navigating.
 */
package ru.rambler.buyticket.presentation.screens.levelmap.secondary;

import rx.Subscriber;
import rx.observers.Subscribers;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.domain.notification.NotificationChecker;
import ru.rambler.buyticket.domain.notification.NotificationState;
import ru.rambler.buyticket.repository.HallRepository;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.levelmap.LevelMapView;
import ru.rambler.buyticket.presentation.screens.levelmap.primary.GooglePayChecker;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

/**
 * Presenter for the secondary level map. It loads the level's seat plan from the hall repository
 * and, as the primary map does, creates the order before navigating.
 */
public class SecondaryLevelMapPresenter extends NetworkAwarePresenter<LevelMapView> {

    private final HallRepository hallRepository;
    private final OrderRepository orderRepository;
    private final GooglePayService gPayAvailability;

    private NotificationChecker notificationChecker;

    public SecondaryLevelMapPresenter(NetworkState networkState, HallRepository hallRepository, NotificationChecker notificationChecker,
                                      OrderRepository orderRepository, GooglePayService gPayAvailability) {
        super(networkState);
        this.hallRepository = hallRepository;
        this.orderRepository = orderRepository;
        this.gPayAvailability = gPayAvailability;
        this.notificationChecker = notificationChecker;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        SeatPlan seatPlan = getView2().getState().getSeatPlan();
        // With no cached plan, the plan is fetched over the network. With a cached plan but no
        // valid selection, the map is redrawn from the cache without a request. With both a plan
        // and a valid selection, nothing is redrawn.
        if (seatPlan == null) {
            loadOrder();
        } else if (!getView2().hasValidSelection()) {
            applyOrder(seatPlan);
        }
        showPaymentHintIfNeeded();
        getRouter();
    }

    private void getRouter(){
        // The flag is set only after a notice is shown, so this fires once per intention. Orders
        // without a COVID notification are checked again on every start.
        if(!getView2().getState().isOrderLoaded()){ //ONLY ONCE
            Order2 order = getView2().getState().getOrderInfo();
            if(order != null) if(order.getCovidNotification() != null) {
                // Non-empty agreements choose the warning dialog; otherwise the informational
                // dialog is shown.
                if(order.getCovidNotification().getAgreements() != null && !order.getCovidNotification().getAgreements().isEmpty())
                    getView2().showCovidWarning(order.getCovidNotification());
                else getView2().showCovidInfo(order.getCovidNotification());
                getView2().getState().setOrderLoaded(true);
            }
        }
    }


    @Override
    protected void loadData() {
        // A reload fetches the level scheme again, through the same path as the first start.
        loadOrder();
    }

    private void loadOrder() {
        getView2().showLoading();
        OrderIntention intention = getView2().getState();
        // The session's hall id and the intention's level code select which scheme to fetch, so
        // the session must be set.
        subscribeWithSchedulers(hallRepository.getLevelScheme(intention.getSession().getHallId(), intention.getLevelCode()),
                new Subscriber<SeatPlan>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading state shown in loadOrder is replaced only here by showError,
                        // or by showContent in applyOrder.
                        getView2().showError(e);
                    }

                    @Override
                    public void onNext(SeatPlan seatPlan) {
                        applyOrder(seatPlan);
                    }
                });
    }

    /**
     * As in the primary flow, a confirmed order navigates straight on; any other order is created
     * first.
     */
    public void singleTransformer() {
        OrderIntention intention = getView2().getState();
        if (intention.getOrderInfo().isConfirmed()) {
            getView2().getHostActivity()
                    .navigateTo(getView2());
            return;
        }
        subscribeWithSchedulers(orderRepository.createOrder(intention), Subscribers.create((Order3 order) -> {
            // The flag is written to the same intention before setOrder, so the resolver that
            // reads it during navigation sees the final value.
            GooglePayChecker.applyGooglePayFlag(order, gPayAvailability, intention);
            getView2().hideProgress();
            intention.setOrder(order);
            getView2().getHostActivity().navigateTo(getView2());
        }, e -> {
            getView2().hideProgress();
            getView2().showError(e);
        }));
    }

    private void applyOrder(SeatPlan seatPlan) {
        getView2().getState()
                .setSeatPlan(seatPlan);
        getView2().getState()
                .setLevelId(seatPlan.getId());
        getView2().showContent();
        getView2().renderMap();
    }

    private void showPaymentHintIfNeeded() {
        Event2 event = getView2().getState().getEvent();
        // The intention must hold an event. DID_NOT_SHOWN is the only state that makes the view
        // show the hint.
        NotificationState state = notificationChecker.check(event.getId(),event.getSubtitle());
        if (state == NotificationState.DID_NOT_SHOWN) {
            getView2().clearSelectedPlaces();
        }
    }
}
