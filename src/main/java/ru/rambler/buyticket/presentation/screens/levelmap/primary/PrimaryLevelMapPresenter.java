/*
 * Drives the primary level map. On start it draws the map and the poster when there is no valid
 * selection yet, may show the payment hint, and shows the COVID notice once per intention.
 * Submitting creates the order through the repository, writes the Google Pay flag on the shared
 * intention and hands control to the host activity for the next screen. All state is read from and
 * written to the view's OrderIntention.
 */
package ru.rambler.buyticket.presentation.screens.levelmap.primary;

import android.graphics.Bitmap;
import android.text.TextUtils;

import rx.Subscriber;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.domain.notification.NotificationChecker;
import ru.rambler.buyticket.domain.notification.NotificationState;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.levelmap.LevelMapView;
import ru.rambler.buyticket.utils.AppSettings;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class PrimaryLevelMapPresenter extends NetworkAwarePresenter<LevelMapView> {

    private final OrderRepository orderRepository;
    private GooglePayService gPayAvailability;

    /**
     * These fields are package-private so PrimaryLevelMapPresenterInjector can assign them.
     * appSettings is set only by that injector, never by the constructor.
     */
    AppSettings appSettings;
    NotificationChecker notificationChecker;

    public PrimaryLevelMapPresenter(NetworkState networkState, OrderRepository orderRepository, NotificationChecker notificationChecker, GooglePayService gPayAvailability) {
        super(networkState);
        this.orderRepository = orderRepository;
        this.notificationChecker = notificationChecker;
        this.gPayAvailability = gPayAvailability;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // When a valid selection is already in place, the map, the logo and the visitor icon are
        // left as they are.
        if (!getView2().hasValidSelection()) {
            getView2().renderMap();
            // The event's country value is used as the logo URL. Loading is skipped when that
            // value is empty or the event is null.
            if (hasLogoUrl()) {
                appSettings.loadLogo(getLogoUrl(), this::applyBitmap);
            }
            getView2().setDisabledVisitorIcon();
        }
        showPaymentHintIfNeeded();
        getRouter();
    }

    private void applyBitmap(Bitmap bitmap) {
        getView2().setPoster2(bitmap);
    }

    private void getRouter() {
        // The orderLoaded flag limits this to one run per intention. It is set only after a notice
        // is shown, so an order without a COVID notification is checked again on every start.
        if(!getView2().getState().isOrderLoaded()){ //ONLY ONCE
            Order2 order = getView2().getState().getOrderInfo();
            if(order != null) if(order.getCovidNotification() != null) {
                // A non-empty agreements list chooses the warning dialog. A null or empty list
                // chooses the informational dialog.
                if(order.getCovidNotification().getAgreements() != null && !order.getCovidNotification().getAgreements().isEmpty())
                getView2().showCovidWarning(order.getCovidNotification());
                else getView2().showCovidInfo(order.getCovidNotification());
                getView2().getState().setOrderLoaded(true);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    public void singleTransformer() {
        OrderIntention intention = getView2().getState();
        Order2 order = intention.getOrderInfo();


        // order must be non-null here. A confirmed order skips creation and goes straight to the
        // next screen.
        if (order.isConfirmed()) {
            getView2().getHostActivity().navigateTo(getView2());
        } else {
            subscribeWithSchedulers(orderRepository.createOrder(intention),
                    new Subscriber<Order3>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView2().hideProgress();
                            getView2().showError(e);
                        }

                        @Override
                        public void onNext(Order3 order) {
                            onOrderLoaded(order);
                        }
                    });
        }
    }

    private boolean hasLogoUrl() {
        Event2 event = getView2().getState().getEvent();
        return event != null && !TextUtils.isEmpty(event.getCountry());
    }

    private String getLogoUrl() {
        return getView2().getState().getEvent().getCountry();
    }

    private void onOrderLoaded(Order3 order) {

        // The Google Pay flag is written before setOrder and navigation, so the next screen
        // resolved from this intention sees it. If the order has no GooglePay payment type, the
        // flag keeps its earlier value.
        GooglePayChecker.applyGooglePayFlag(order, gPayAvailability, getView2().getState());

        getView2().hideProgress();
        getView2().getState().setOrder(order);
        getView2().getHostActivity().navigateTo(getView2());
    }

    private void showPaymentHintIfNeeded() {
        Event2 event = getView2().getState().getEvent();
        // The event must be set. The checker decides from the event's id and subtitle, and only
        // DID_NOT_SHOWN triggers the view's clearSelectedPlaces callback.
        NotificationState state = notificationChecker.check(event.getId(), event.getSubtitle());
        if (state == NotificationState.DID_NOT_SHOWN) {
            getView2().clearSelectedPlaces();
        }
    }
}
