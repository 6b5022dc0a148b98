/*
 * Drives the order screen around the OrderIntention returned by getView().getRouter(). On start
 * and on reload it either reuses the order the router already holds or asks OrderRepository for
 * one, cancelling a pending order first. Fetches, ticket count changes and news subscription
 * results all end in handleOrderLoaded. That method preselects promo actions, syncs the Google Pay
 * and bonus flags, stores the bonus card and ticket count, renders every section and sends
 * checkout analytics. Promo codes follow a separate path: the result is stored in the host
 * activity's state, then onCodeApplied redraws totals and previews.
 */
package ru.rambler.buyticket.presentation.screens.order;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import okhttp3.ResponseBody;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.request.GoodsInfoRequest;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.ContactInfo2;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.PromoAction;
import ru.rambler.buyticket.presentation.navigation.BonusCard;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.PaymentMethod;
import ru.rambler.buyticket.presentation.utils.summary.SummaryBase;
import ru.rambler.buyticket.presentation.utils.summary.SummaryFactory;
import ru.rambler.buyticket.storage.Preferences;
import ru.rambler.buyticket.storage.SessionStorage;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.utils.NewsCheckboxResolver;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;
import ru.rambler.buyticket.utils.DiscountValidator;
import ru.rambler.buyticket.utils.FormValidator;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.CheckoutEvent;
import ru.rambler.kassa.analytics.event.KeyValueEvent;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class OrderPresenter extends NetworkAwarePresenter<OrderView> {

    private final OrderRepository interactor;
    private final GooglePayService checkoutHelper;
    private final NewsCheckboxResolver newsResolver;
    private final AuthSession promoProvider;
    private final SessionStorage sessionStorage;
    private final Preferences cartStorage;

    /**
     * When set, the next reloadOrder fetches from the repository even if the router has an order
     * id, then clears itself.
     */
    private boolean skipLoad = false;

    public OrderPresenter(NetworkState networkState, OrderRepository interactor, NewsCheckboxResolver newsResolver,
                          GooglePayService checkoutHelper, AuthSession promoProvider, SessionStorage sessionStorage,
                          Preferences cartStorage) {
        super(networkState);
        this.interactor = interactor;
        this.newsResolver = newsResolver;
        this.checkoutHelper = checkoutHelper;
        this.promoProvider = promoProvider;
        this.sessionStorage = sessionStorage;
        this.cartStorage = cartStorage;
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadOrder();
        newsResolver.initView(getView().getView());
    }

    public void applySavedPromoCode() {
        // Any non-null code stored under this key is sent through applyPromo; a missing key does
        // nothing.
        String code = cartStorage.getString("SBERBANK_PROMO_CODE");
        if (code != null) {
            applyPromo(code);
        }
    }

    private void reloadOrder() {
        // The router's stored order is reused only if it has an order id and skipLoad is not set.
        // Otherwise skipLoad is reset and a new order is fetched, so a set flag forces exactly one
        // fetch.
        if (!skipLoad && !TextUtils.isEmpty(getView().getRouter().getOrderId())) {
            Order3 order = getView().getRouter().getOrder();
            handleOrderLoaded(order);
        } else {
            skipLoad = false;
            fetchOrder();
        }
    }

    @Override
    protected void loadData() {
        reloadOrder();
    }

    /**
     * Shows the order again after the order in the shared state was replaced (a bonus card).
     */
    public void refreshOrder() {
        reloadOrder();
    }

    private void fetchOrder() {
        getView().showLoading();
        // Earlier subscriptions are disposed before the new request is subscribed.
        disposeSubscriptions();

        getView().showLoading();
        subscribe(fetchOrderFor(getView().getRouter()), new Subscriber() {
            @Override
            public void onNext(Object o) {
                onOrderFetched((Order3) o);
            }

            @Override
            public void onError(Throwable error) {
                getView().showError(error);
            }

            public void onOrderFetched(Order3 order) {
                OrderIntention router = getView().getRouter();

                // If the server's ticket count differs from the count the router asked for, the
                // order is not shown yet. For example, the router wants 3 and the order has 2, so
                // updateGoodsInfo is sent with 3 for this order's id, and that result is shown
                // through handleOrderLoaded.
                if (order.getTicketCount() != router.getTicketCount()) {
                    selectTickets(router.getTicketCount(), order.getId());
                    return;
                }

                handleOrderLoaded(order);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private Observable<Order3> fetchOrderFor(OrderIntention intention) {

        // With a pending order, a new order is created only after cancelOrder emits; a cancel
        // error reaches onError and no order is created.
        if (intention.hasPendingOrder()) {
            String orderId = intention.getOrderId();
            return interactor.cancelOrder(orderId)
                .flatMap(response -> prepareOrder(intention, response));
        } else {
            return interactor.createOrder(intention);
        }
    }

    private Observable prepareOrder(OrderIntention intention, ResponseBody response) {
        // The pending mark is cleared before createOrder so the intention no longer reports the
        // cancelled order.
        intention.clearPendingOrder();
        return interactor.createOrder(intention);
    }

    public void selectTickets(int count, String sessionId) {
        // Disposes earlier subscriptions first, then shows loading. The sessionId parameter
        // receives order ids from every caller shown here.
        disposeSubscriptions();
        GoodsInfoRequest request = new GoodsInfoRequest.Builder()
            .setCount(count)
            .build();

        getView().showLoading();
        subscribe(interactor.updateGoodsInfo(sessionId, request), new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleOrder((Order3) o);
            }

            @Override
            public void onError(Throwable error) {
                getView().showError(error);
            }

            public void handleOrder(Order3 order) {
                handleOrderLoaded(order);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void onCodeApplied() {
        // Reset and clearPayment run before the redraw, so totals and previews are taken from
        // whatever order the router holds afterwards.
        getView().getRouter().reset();
        getView().getRouter().clearPayment();

        getView().showTotal(getView().getRouter().getOrder());
        getView().hideLoading();
        getView().showTicketsPrice(getView().getRouter().getOrder());
        getView().showPaymentPreview(getView().getRouter());
        getView().showOrderPreview(getView().getRouter());
    }

    public void savePhone() {
        String phone = getView().getPhone();

        // The router keeps its previous phone unless the entered one is non-empty and passes
        // TicketUtils.isFullPhone.
        if (FormValidator.isEmpty(phone) || !TicketUtils.isFullPhone(phone)) {
            return;
        }

        getView().getRouter().setPhone(phone);
    }

    public void decreaseTickets() {
        Order3 order = getView().getRouter().getOrder();
        // Lowers the count only while it is above the minimum: count 2 with minimum 1 requests 1,
        // count 1 with minimum 1 does nothing. showDiscount gets the order read before the
        // request, with the old count.
        if (order.getTicketCount() - order.getMinTickets() > 0) {
            selectTickets(order.getTicketCount() - 1, getView().getRouter().getOrderId());
            getView().showDiscount(order);
        }
    }

    public void increaseTickets() {
        Order3 order = getView().getRouter().getOrder();
        // Raises the count only below the maximum: count 3 with maximum 4 requests 4, count 4 does
        // nothing.
        if (order.getTicketCount() < order.getMaxTickets()) {
            selectTickets(order.getTicketCount() + 1, getView().getRouter().getOrderId());
            getView().showDiscount(order);
        }
    }

    public void setNewsSubscribed(boolean subscribed) {
        // No request is sent when the order already has the requested subscription state.
        if (getView().getRouter().getOrder().isNewsSubscribed() == subscribed) {
            return;
        }

        getView().showLoading();
        subscribe(interactor.addBonus(getView().getRouter().getOrderId(), subscribed), new Subscriber() {
            @Override
            public void onNext(Object o) {
                onCheckoutLoaded((Checkout) o);
            }

            @Override
            public void onError(Throwable error) {
                // The error is reported together with the order's current subscription flag, which
                // is unchanged because the request failed.
                getView().showError(error, getView().getRouter().getOrder().isNewsSubscribed());
            }

            public void onCheckoutLoaded(Checkout checkout) {
                handleOrderLoaded(checkout.getPayment());
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private boolean hasGooglePay(Order3 order) {
        for (PaymentType paymentType : order.getPaymentTypes()) {
            // The tag is compared with "GooglePay" ignoring case, so "googlepay" also matches.
            if ("GooglePay".equalsIgnoreCase(paymentType.getTag())) {
                return true;
            }
        }

        return false;
    }

    public void onGooglePayClick() {
        checkoutHelper.startPayment();
    }

    private void handleOrderLoaded(Order3 order) {
        bindTickets(order);

        // Bonus and news flags are changed only for orders that offer Google Pay; other orders
        // leave the previous values.
        if (hasGooglePay(order)) {
            if (checkoutHelper.isAvailable()) {
                // With Google Pay available, bonusApplied follows isEnabled, and news is checked
                // only when no bonus applies and canUseGooglePay is true. When unavailable, both
                // are set false.
                boolean isBonusApplied = checkoutHelper.isEnabled();

                getView().getRouter().setBonusApplied(isBonusApplied);
                getView().setNewsChecked(!isBonusApplied && checkoutHelper.canUseGooglePay());
            } else {
                getView().getRouter().setBonusApplied(false);
                getView().setNewsChecked(false);
            }
        }

        ContactInfo2 contactInfo = order.getContactInfo();
        // A bonus card built from the contact email is stored only when the order offers one and
        // has contact info.
        if (order.isBonusCardAvailable() && contactInfo != null) {
            getView().getRouter().setBonusCard(new BonusCard(contactInfo.getEmail(), ""));
        }

        getView().getRouter().setTicketCount(order.getTicketCount());

        renderOrder(order);

        // Runs after renderOrder because hasSberbankMethod reads the order that renderOrder stored
        // with setOrder.
        trackCheckout();
    }

    private void bindTickets(Order3 order) {
        // Once the router reports payment options loaded, the selections already made are kept and
        // nothing is reselected.
        if (getView().getRouter().isPaymentOptionsLoaded()) {
            return;
        }

        List<PaymentType> paymentTypes = order.getPaymentTypes();

        // Select every promo action of every payment type by default
        for (PaymentType paymentType : paymentTypes) {
            for (PromoAction summary : paymentType.getPromoActions().getItems()) {
                getView().getRouter().selectPaymentOption(paymentType, summary.getId(), true);
            }
        }
    }

    private void renderOrder(Order3 order) {
        getView().showContent();

        // The payment method and order are stored on the router before any view update, and
        // loading is hidden only after every section is drawn.
        getView().getRouter().setPaymentMethod(PaymentMethod.CHECKOUT);
        getView().getRouter().setOrder(order);

        getView().showTotal(order);
        getView().showTicketsPrice(order);
        getView().showOrder(order);
        getView().clearPromo();
        getView().showTickets(order);
        getView().showDiscount(order);
        getView().setSubscriptionEnabled(order.isNewsSubscribed());

        getView().hideLoading();
    }

    public void bindOrder(OrderIntention intention) {
        newsResolver.dispatchNewsState(intention);
    }

    public void trackCheckout() {
        OrderIntention intention = getView().getRouter();

        // Without a router no event is sent.
        if (intention == null) {
            return;
        }

        Event2.EventType type = intention.getEvent().getType();

        CheckoutEvent.Builder builder = new CheckoutEvent.Builder()
            .setCategory(TicketUtils.getEventCategoryName(type))
            .setPaymentMethod(PaymentMethod.CHECKOUT)
            .setCount(getAnalyticsCount())
            .setHasEmail(!TextUtils.isEmpty(promoProvider.getEmail()))
            .setSberbank(hasSberbankMethod())
            .addParam(new KeyValueEvent("kassa_express_checkout", Boolean.valueOf(intention.isExpressCheckout())));

        // The event is sent with an empty name and all of its data in the built CheckoutEvent.
        Analytics.trackEventWithData("", builder.build());
    }

    private boolean hasSberbankMethod() {
        List<PaymentType> paymentTypes = getView().getRouter().getOrder()
            .getPaymentTypes();

        // True as soon as any payment type tag passes DiscountValidator.isSberbank; an order with
        // no payment types gives false.
        for (int i = 0; i < paymentTypes.size(); i++) {
            PaymentType paymentType = paymentTypes.get(i);
            String methodLabel = paymentType.getTag();

            if (DiscountValidator.isSberbank(methodLabel)) {
                return true;
            }
        }

        return false;
    }

    public int getAnalyticsCount() {
        // Returns 0 when there is no router, otherwise the count from the summary that
        // SummaryFactory builds for it.
        if (getView().getRouter() != null) {
            SummaryBase summary = SummaryFactory.create(getView().getRouter());
            return summary.getCount();
        }

        return 0;
    }

    public void saveContacts(String firstName, String lastName, String middleName, String email) {
        // Only non-empty values are stored, so an empty or null field leaves the saved value as it
        // was.
        if (!TextUtils.isEmpty(firstName)) {
            sessionStorage.setFirstName(firstName);
        }

        if (!TextUtils.isEmpty(lastName)) {
            sessionStorage.setLastName(lastName);
        }

        if (!TextUtils.isEmpty(middleName)) {
            sessionStorage.setMiddleName(middleName);
        }

        if (!TextUtils.isEmpty(email)) {
            sessionStorage.setEmail(email);
        }
    }

    public void applyPromo(String promoCode) {
        // The code goes to updatePromoCode for the router's order id, and the result is handled by
        // onPromoApplied.
        subscribeWithCallback(interactor.updatePromoCode(getView().getRouter().getOrderId(), promoCode),
            checkout -> onPromoApplied(promoCode, checkout));
    }

    private void onPromoApplied(String promoCode, Checkout checkout) {
        Order3 order = checkout.getPayment();

        // The returned order and the code are written to the host activity's state before
        // onCodeApplied redraws the screen.
        getView().getHostActivity().getState().setOrder(order);
        getView().getHostActivity().getState().setPromoCode(promoCode);

        onCodeApplied();
    }
}
