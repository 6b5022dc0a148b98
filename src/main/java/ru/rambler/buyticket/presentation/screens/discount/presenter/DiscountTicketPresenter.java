/*
 * Drives the discount screen from an OrderIntention. The constructor receives injected
 * dependencies, hands the intention to the checkout interactor, reads the ticket types per order
 * ticket and the total, and then builds the discount data shown by the view. loadData requests an
 * order on an IO thread and delivers the result to the view on the main thread. applyOrderTickets
 * recalculates the total from the given tickets and copies the selected ticket's email and type
 * back into the intention's tickets. The subscription from loadData is cancelled in onDestroy.
 */
package ru.rambler.buyticket.presentation.screens.discount.presenter;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.domain.interactor.CheckoutUserInteractor;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;
import ru.rambler.buyticket.presentation.screens.discount.model.DiscountTicketData;

@InjectViewState
public final class DiscountTicketPresenter extends MvpPresenter<DiscountTicketView> {
    public static final Companion Companion = new Companion();

    /**
     * Public so DiscountTicketPresenterInjector can assign them; they stay null until AppComponent
     * injection runs in the constructor.
     */
    public OrderRepository dataProvider;
    public CheckoutUserInteractor paymentInteractor;
    public ResourceManager orderInteractor;

    private final OrderIntention checkoutState;
    private double totalAmount;
    /**
     * LinkedHashMap keyed by DiscountTicketData, keeping the order in which updateViewState adds
     * the tickets.
     */
    private Map<DiscountTicketData, List<TicketType>> discountDataByTicket;
    private Map<Ticket2, ? extends List<? extends TicketType>> ticketTypesByOrder;
    private Map<DiscountTicketData, List<Ticket2>> discountDataByOrder;
    /**
     * Holds the running createOrder request so that onDestroy can cancel it.
     */
    private rx.Subscription orderSubscription;

    public final Map<Ticket2, List<TicketType>> getTicketTypesByOrder() {
        return (Map) this.ticketTypesByOrder;
    }

    public final double getTotalAmount() {
        return this.totalAmount;
    }

    public DiscountTicketPresenter(OrderIntention checkoutState) {
        this.checkoutState = checkoutState;
        this.discountDataByTicket = (Map) (new LinkedHashMap());
        this.ticketTypesByOrder = MapsKt.emptyMap();
        this.discountDataByOrder = (Map) (new LinkedHashMap());
        // Must run before paymentInteractor is used on the next lines, because injection is what
        // sets that field.
        AppComponent.get().inject(this);
        CheckoutUserInteractor interactor = this.paymentInteractor;
        interactor.setCheckoutState(this.checkoutState);
        OrderIntention state = this.checkoutState;
        // Without an intention, the ticket map and total fall back to empty and 0, so
        // updateViewState shows no discounts.
        this.ticketTypesByOrder = state != null ? state.getTicketTypes() : MapsKt.emptyMap();
        state = this.checkoutState;
        this.totalAmount = state != null ? state.getTotalAmount() : 0.0D;
        this.updateViewState();
    }

    private final void updateViewState() {
        for (Map.Entry entry : this.ticketTypesByOrder.entrySet()) {
            Ticket2 orderTicket = (Ticket2) entry.getKey();
            List ticketTypes = (List) entry.getValue();
            // The contact item's discount value is the ticket's latitude plus longitude, the same
            // sum applyOrderTickets adds up for the total.
            ContactItem customerItem = ContactItem.builder().setTitle(orderTicket.getTitle()).setSubtitle(orderTicket.getDescription()).setPhone(orderTicket.getPhone()).setDiscount(orderTicket.getLatitude() + orderTicket.getLongitude()).build();
            String ticketEmail = orderTicket.getEmail();
            Object found = null;
            TicketType selectedType;
            // A ticket with an email selects the first type whose description equals that email,
            // or none if nothing matches; a ticket without an email takes the first type in the
            // list, or null when the list is empty or null.
            if (ticketEmail != null) {
                if (ticketTypes != null) {
                    Iterator iterator = ((Iterable) ticketTypes).iterator();

                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        TicketType ticketType = (TicketType) candidate;
                        if (Objects.equals(ticketType.getDescription(), orderTicket.getEmail())) {
                            found = candidate;
                            break;
                        }
                    }
                }

                selectedType = (TicketType) found;
            } else {
                selectedType = ticketTypes != null ? (TicketType) CollectionsKt.firstOrNull(ticketTypes) : null;
            }

            // The order ticket is passed both as the original and as the updated ticket.
            DiscountTicketData discountData = new DiscountTicketData(orderTicket, customerItem, selectedType,
                    ticketTypes, orderTicket);
            Map<DiscountTicketData, List<TicketType>> discounts = this.discountDataByTicket;
            if (discounts != null) {
                discounts.put(discountData, ticketTypes);
            }
        }

        boolean hasDiscounts = false;

        if (this.ticketTypesByOrder != null) {
            Set orders = this.ticketTypesByOrder.entrySet();
            if (orders != null) {
                // Only the entry returned first by the map's iteration is checked for discount
                // availability.
                Map.Entry firstOrder = (Map.Entry) CollectionsKt.firstOrNull((Iterable) orders);
                if (firstOrder != null) {
                    List availableDiscounts = (List) firstOrder.getValue();
                    if (availableDiscounts != null) {
                        Iterable discountTypes = (Iterable) availableDiscounts;

                        int maxNumberOfDiscounts;
                        if (discountTypes instanceof Collection && ((Collection) discountTypes).isEmpty()) {
                            maxNumberOfDiscounts = 0;
                        } else {
                            maxNumberOfDiscounts = 0;
                            for (Object element : discountTypes) {
                                TicketType ticketType = (TicketType) element;
                                // Counts the available types and throws if the count overflows
                                // int; for example, types that are available, unavailable,
                                // available give 2, which turns hasDiscounts on.
                                if (ticketType.isAvailable() && ++maxNumberOfDiscounts < 0) {
                                    CollectionsKt.throwCountOverflow();
                                }
                            }
                        }

                        // Discounts count as available when the first order has at least two available ticket types
                        if (maxNumberOfDiscounts > 1) {
                            hasDiscounts = true;
                        }
                    }
                }
            }
        }

        ((DiscountTicketView) this.getViewState()).showDiscounts(this.discountDataByTicket);
        this.getViewState().showDiscountAvailable(hasDiscounts);
    }

    /**
     * Creates the order on the IO scheduler and handles it on the Android main thread; the result
     * goes to showResult and any error to logError through the static dispatch helpers.
     */
    public final void loadData() {

        OrderRepository dataProvider = this.dataProvider;

        // A second call replaces the stored subscription, so onDestroy cancels only the latest
        // request.
        this.orderSubscription = dataProvider.createOrder(this.checkoutState)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1) (new rx.functions.Action1() {
                    @Override
                    public void call(Object result) {
                        this.onResult((Order3) result);
                    }

                    public final void onResult(Order3 it) {
                        DiscountTicketPresenter presenter = DiscountTicketPresenter.this;
                        DiscountTicketPresenter.dispatchResult(presenter, it);
                    }
                }), (rx.functions.Action1) (new rx.functions.Action1() {
                    @Override
                    public void call(Object error) {
                        this.onError((Throwable) error);
                    }

                    public final void onError(Throwable it) {
                        DiscountTicketPresenter presenter = DiscountTicketPresenter.this;
                        DiscountTicketPresenter.dispatchError(presenter, it);
                    }
                }));
    }

    private final void showResult(Order3 result) {
        ((DiscountTicketView) this.getViewState()).showDiscountResult(result);
    }

    private final void logError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * The total is the sum of latitude plus longitude over all given tickets; for example, tickets
     * (100, 50) and (200, 0) give 350, and an empty list gives 0.
     */
    public final void applyOrderTickets(List<? extends Ticket2> orderTicketList, int selectedTicketId) {
        double totalAmount = 0.0D;
        for (Ticket2 ticket : orderTicketList) {
            totalAmount += ticket.getLatitude() + ticket.getLongitude();
        }

        Ticket2 selectedTicket = null;
        for (Ticket2 ticket : orderTicketList) {
            // The first ticket whose id equals selectedTicketId is selected; if none matches,
            // selectedTicket stays null and no intention ticket is found below.
            if (ticket.getId() == selectedTicketId) {
                selectedTicket = ticket;
                break;
            }
        }

        // Last ticket of the checkout order with the same id as the selected one
        Ticket2 order = null;
        if (this.checkoutState != null) {
            PaymentType paymentType = this.checkoutState.getPaymentType();
            if (paymentType != null) {
                List<Ticket2> tickets = paymentType.getTickets();
                if (tickets != null) {
                    // Walks the intention's tickets from the end, so the match is the last one
                    // with the selected id.
                    ListIterator<Ticket2> iterator = tickets.listIterator(tickets.size());

                    while (iterator.hasPrevious()) {
                        Ticket2 it = iterator.previous();
                        if (selectedTicket != null && it.getId() == selectedTicket.getId()) {
                            order = it;
                            break;
                        }
                    }
                }
            }
        }

        if (order != null) {
            // Copies the selected ticket's email and type onto the intention's own ticket object,
            // changing the intention in place.
            order.setEmail(selectedTicket != null ? selectedTicket.getEmail() : null);
        }

        if (order != null) {
            order.setType(selectedTicket != null ? selectedTicket.getType() : null);
        }

        try {
            if (this.checkoutState != null) {
                String title = selectedTicket != null ? selectedTicket.getTitle() : null;
                String description = selectedTicket != null ? selectedTicket.getDescription() : null;
                String typeName = null;
                if (selectedTicket != null) {
                    TicketType type = selectedTicket.getType();
                    if (type != null) {
                        typeName = type.getName();
                    }
                }

                // Passes nulls when nothing was selected; any exception here is only printed, so
                // the total below is still stored and shown.
                this.checkoutState.updateTicketType(title, description, typeName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.checkoutState != null) {
            this.checkoutState.setTotalAmount(totalAmount);
        }

        ((DiscountTicketView) this.getViewState()).showTotal(totalAmount);
    }

    public final void refreshView() {
        // resetView uses SkipStrategy, so it reaches only a view that is currently attached.
        this.getViewState().resetView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.orderSubscription != null) {
            // Cancels the pending createOrder call so its result no longer reaches this presenter
            // after destruction.
            this.orderSubscription.unsubscribe();
        }
    }

    /**
     * Static entry points through which the anonymous subscriber callbacks reach the private
     * showResult and logError.
     */
    public static final void dispatchResult(final DiscountTicketPresenter presenter, final Order3 value) {
        presenter.showResult(value);
    }

    public static final void dispatchError(final DiscountTicketPresenter presenter, final Throwable error) {
        presenter.logError(error);
    }

    /**
     * Empty holder with a private constructor; only the static Companion field creates an
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
