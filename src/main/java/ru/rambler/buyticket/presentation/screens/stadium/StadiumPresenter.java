package ru.rambler.buyticket.presentation.screens.stadium;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Venue2;
import ru.rambler.buyticket.repository.HallRepository;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class StadiumPresenter extends NetworkAwarePresenter<StadiumView> {
    private final HallRepository repository;

    public StadiumPresenter(NetworkState networkState, HallRepository repository2) {
        super(networkState);
        this.repository = repository2;
    }

    @Override
    protected void loadData() {
        loadStadium();
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A basket cached in the router on an earlier load is shown directly, which skips the
        // network call.
        Basket savedBasket = ((StadiumView) getView2()).getRouter().getBasket();
        if (savedBasket == null) {
            loadStadium();
        } else {
            showStadium(savedBasket);
        }
    }

    public boolean handleUrl(String url) {
        if (url.startsWith("sector://")) {
            // replace strips every occurrence of the prefix, not just the leading one.
            openSector(url.replace("sector://", ""));
            return true;
        }
        return false;
    }

    public void selectSector(String id) {
        storeSector(id);
    }

    private void openSector(String id) {
        storeSector(id);
    }

    // Shows the COVID notice of the loaded order once per order flow
    private void restoreOrder() {
        if (!getView2().getRouter().isCovidNotificationShown()) {
            Order2 order2 = getView2().getRouter().getOrderInfo();
            if (order2 != null && order2.getCovidNotification() != null) {
                // A notification whose agreements are null or empty gets the condition dialog; one
                // with agreements gets the agreement dialog.
                if (order2.getCovidNotification().getAgreements() == null || order2.getCovidNotification().getAgreements().isEmpty()) {
                    getView2().showCovidConditionDialog(order2.getCovidNotification());
                } else {
                    getView2().showCovidDialog(order2.getCovidNotification());
                }
                // The shown flag is set only when a notification existed, so an order without one
                // does not mark it.
                getView2().getRouter().setCovidNotificationShown(true);
            }
        }
    }

    private void storeSector(String id) {
        // Any previously held seat plan is cleared before the new sector id is written to both
        // sector fields.
        getView2().getRouter().setSeatPlan((SeatPlan) null);
        getView2().getRouter().setSectorId(id);
        getView2().getRouter().setSelectedSectorId(id);
        getView2().getHostActivity().navigateTo(getView2());
    }

    private void loadStadium() {
        OrderIntention intention = getView2().getRouter();
        Venue2 venue = intention.getVenue2();
        String scheme = null;
        // The venue name is sent as the scheme argument only when a venue exists and its
        // organizers are not empty; otherwise null is sent.
        if (!(venue == null || venue.isEmptyOrganizers())) {
            scheme = venue.getName();
        }
        getView2().showLoading();
        // The hall scheme is requested by the seat id. An error goes to the view's error state,
        // and each emitted item is cast to Basket and shown.
        subscribeWithSchedulers(this.repository.getHallScheme(intention.getSeat().getId(), scheme), new Subscriber() {
            @Override
            public void onError(Throwable throwable) {
                getView2().showError(throwable);
            }

            @Override
            public void onNext(Object basket) {
                showStadium((Basket) basket);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void showStadium(Basket basket) {
        Order2 order = basket.getTotal();
        // The order info must be stored before restoreOrder runs, because restoreOrder reads it
        // back from the router.
        getView2().getRouter().setOrderInfo(order);
        restoreOrder();
        getView2().getRouter().setBasket(basket);
        getView2().showContent();
        // A basket with a promo code is rendered as the web scheme; otherwise the order's tickets
        // are listed as levels.
        if (basket.hasPromoCode()) {
            getView2().showStadium(basket);
        } else {
            getView2().showLevels(order.getTickets());
        }
    }
}
