package ru.rambler.buyticket.domain.interactor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.functions.Func0;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.request.BonusCardRequest;
import ru.rambler.buyticket.data.request.GoodsInfoRequest;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.concessions.ConcessionOffer;
import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.presentation.navigation.BonusCard;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutBubbleMapper;
import ru.rambler.buyticket.presentation.screens.checkout.GooglePayChecker;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.AmountItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CountItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.LinkItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PriceItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SummaryItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.TitleItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ToggleItem;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.utils.DiscountValidator;

/**
 * The order part of the checkout: its tickets and goods, the payment type chosen, the bonuses,
 * the Spasibo discount, the bonus card and the promo code. Keeps the order of the intention up to
 * date with what the server answers.
 */
public class CheckoutUserInteractor {

    /**
     * Action ids of the buttons under the order.
     */
    public static final int ACTION_BONUS_CARD = 1;
    public static final int ACTION_PROMOCODE = 2;

    private final OrderRepository orderRepository;
    private final CheckoutBubbleMapper bubbleMapper;
    private final GooglePayChecker googlePayChecker;
    private final ResourceManager resources;

    private OrderIntention intention;
    private PaymentType selectedType;
    private boolean discountSelected;
    private Func0<List<CheckoutItem>> listSource;

    public CheckoutUserInteractor(OrderRepository orderRepository,
                                  CheckoutBubbleMapper bubbleMapper,
                                  GooglePayChecker googlePayChecker,
                                  ResourceManager resources) {
        this.orderRepository = orderRepository;
        this.bubbleMapper = bubbleMapper;
        this.googlePayChecker = googlePayChecker;
        this.resources = resources;
    }

    public void setOrderIntention(OrderIntention intention) {
        this.intention = intention;
        if (selectedType == null || !getPaymentTypes().contains(selectedType)) {
            selectedType = intention.getPaymentType();
            discountSelected = false;
        } else {
            // The same type as the changed order (promo code, bonus card) now prices it.
            selectedType = getPaymentTypes().get(getPaymentTypes().indexOf(selectedType));
        }
    }

    public void setCheckoutState(OrderIntention intention) {
        setOrderIntention(intention);
    }

    private Order3 getOrder() {
        return intention != null ? intention.getOrder() : null;
    }

    // Payment type and discount

    public List<PaymentType> getPaymentTypes() {
        return intention != null ? intention.getPaymentTypes() : Collections.<PaymentType>emptyList();
    }

    public void selectPaymentType(PaymentType paymentType) {
        selectedType = paymentType;
        intention.setSelectedPayment(paymentType);
        discountSelected = false;
        bubbleMapper.setSelectedIndex(0);
        intention.setDiscount(null);
    }

    public PaymentType getSelectedPaymentType() {
        return selectedType;
    }

    /**
     * A Spasibo amount is chosen for the selected payment type.
     */
    public boolean isDiscountSelected() {
        return discountSelected && selectedType != null && selectedType.hasFees();
    }

    public void selectDiscount(int option) {
        bubbleMapper.setSelectedIndex(option);
        discountSelected = true;
        intention.setDiscount(getSelectedDiscount());
    }

    public String getSelectedDiscount() {
        return bubbleMapper.getSelectedTitle();
    }

    /**
     * What is left to pay in money once the chosen Spasibo amount is spent.
     */
    public double getDiscountedPrice() {
        return Math.max(0, selectedType.getPrice() - bubbleMapper.getSelectedAmount());
    }

    /**
     * The Spasibo amount spent.
     */
    public Float getDiscountInfo() {
        return bubbleMapper.getSelectedAmount();
    }

    /**
     * Whether the card paid with is kept.
     */
    public void setUserFlag(boolean flag) {
        intention.setRecurring(flag);
    }

    public boolean isProfileHeaderVisible() {
        return googlePayChecker.canUseGooglePay(getPaymentTypes());
    }

    // Rows

    /**
     * A row for each ticket paid for with the selected payment type.
     */
    public List<CheckoutItem> getUserInfoItems() {
        List<CheckoutItem> items = new ArrayList<>();
        List<Ticket2> tickets = selectedType != null ? selectedType.getTickets() : null;
        if (tickets == null) {
            return items;
        }
        for (Ticket2 ticket : tickets) {
            items.add(ContactItem.builder()
                    .setTitle(ticket.getTitle())
                    .setSubtitle(ticket.getDescription())
                    .setPhone(ticket.getPhone())
                    .setEmail(ticket.getEmail())
                    .setDiscount(ticket.getLatitude() + ticket.getLongitude())
                    .build());
        }
        return items;
    }

    /**
     * The bonus card put on the order, if any.
     */
    public List<CheckoutItem> getExtraUserInfoItems() {
        List<CheckoutItem> items = new ArrayList<>();
        BonusCard bonusCard = intention.getCurrentBonusCard();
        if (bonusCard != null && !TextUtils.isEmpty(bonusCard.getNumber())) {
            items.add(TitleItem.builder()
                    .setTitle(resources.getString(R.string.current_bonus_card, bonusCard.getNumber()))
                    .build());
        }
        return items;
    }

    public boolean hasGoodsItem() {
        Order3 order = getOrder();
        return order != null && order.getConcessions() != null && !order.getConcessions().isEmpty();
    }

    /**
     * The goods of the order together: how many and for how much.
     */
    public CheckoutItem getGoodsItem() {
        int quantity = 0;
        double price = 0;
        for (ConcessionOffer offer : getOrder().getConcessions()) {
            quantity += offer.getQuantity();
            price += offer.getPrice() * offer.getQuantity();
        }
        return AmountItem.builder()
                .setTitle(resources.getString(R.string.checkout_goods))
                .setQuantity(quantity)
                .setPrice(price)
                .build();
    }

    /**
     * The price with the selected payment type, and in the row's discount the service fee that it
     * includes (the payment type's limit, which the order form shows as the service fee).
     */
    public CheckoutItem getPriceItem() {
        Order3 order = getOrder();
        double amount = selectedType != null ? selectedType.getPrice() : order != null ? order.getTotal() : 0;
        return PriceItem.builder()
                .setAmount(amount)
                .setDiscount(selectedType != null ? selectedType.getLimit() : 0)
                .build();
    }

    public boolean hasBonusItems() {
        return !getBonusItems().isEmpty();
    }

    /**
     * The bonuses the buyer may spend, and the Spasibo amounts of the payment types that take
     * them.
     */
    public List<CheckoutItem> getBonusItems() {
        List<CheckoutItem> items = new ArrayList<>();
        Order3 order = getOrder();
        if (order != null && order.getBonusPoints() > 0) {
            items.add(ToggleItem.builder()
                    .setTitle(resources.getString(R.string.checkout_bonuses))
                    .setAmount(order.getBonusPoints())
                    .setSelected(order.isBonusEnabled())
                    .build());
        }
        for (PaymentType paymentType : getPaymentTypes()) {
            if (DiscountValidator.isSberbankSpasibo(paymentType.getTag()) && paymentType.hasFees()) {
                items.add(bubbleMapper.build(paymentType, paymentType.equals(selectedType)));
            }
        }
        return items;
    }

    /**
     * The applied promo code, or the buttons that add a bonus card and a promo code.
     */
    public List<CheckoutItem> getPromocodeItems() {
        List<CheckoutItem> items = new ArrayList<>();
        String promoCode = intention.getPromoCode();
        if (!TextUtils.isEmpty(promoCode)) {
            items.add(LinkItem.builder()
                    .setTitle(resources.getString(R.string.checkout_promocode_format, promoCode))
                    .setLink(promoCode)
                    .build());
            return items;
        }
        Order3 order = getOrder();
        if (order != null && order.canAddBonusCard() && intention.getCurrentBonusCard() == null) {
            items.add(CountItem.builder()
                    .setCount(ACTION_BONUS_CARD)
                    .setLabel(resources.getString(R.string.checkout_add_bonus_card))
                    .build());
        }
        items.add(CountItem.builder()
                .setCount(ACTION_PROMOCODE)
                .setLabel(resources.getString(R.string.checkout_enter_promocode))
                .build());
        return items;
    }

    /**
     * Places sold by count may be added or taken away on the checkout.
     */
    public boolean hasSummaryItem() {
        return getOrder() != null && !intention.getSelectedCategories().isEmpty();
    }

    public CheckoutItem getSummaryItem() {
        Order3 order = getOrder();
        return SummaryItem.builder()
                .setTitle(order.getTitle())
                .setQuantity(order.getTicketCount())
                .setPrice(order.getTotal())
                .setDiscount(order.getMinTickets())
                .setTotal(order.getLimit())
                .build();
    }

    /**
     * The whole checkout list, from the screen that shows it.
     */
    public void setListSource(Func0<List<CheckoutItem>> listSource) {
        this.listSource = listSource;
    }

    /**
     * The rows of the order after its promo code was dropped: the whole list with the new prices.
     */
    public List<CheckoutItem> getCheckoutListItems() {
        return listSource.call();
    }

    /**
     * The rows of the order after a bonus card was put on it.
     */
    public List<CheckoutItem> getUpdatedListItems() {
        return getCheckoutListItems();
    }

    // Requests

    /**
     * The order to pay: the one made already, else a new one for the chosen places.
     */
    public Observable<Order3> loadOrder(OrderIntention intention) {
        if (intention.getOrder() != null) {
            return Observable.just(intention.getOrder());
        }
        return orderRepository.createOrder(intention);
    }

    /**
     * Drops the promo code of the order.
     */
    public Observable<Checkout> loadCheckout(String orderId) {
        return orderRepository.deletePromoCode(orderId)
                .doOnNext(checkout -> {
                    intention.setPromoCode(null);
                    intention.setPromocodeDiscount(0);
                    if (checkout.getPayment() != null) {
                        intention.setOrder(checkout.getPayment());
                    }
                });
    }

    /**
     * Sets how many places the order holds.
     */
    public Observable<Order3> updateOrder(String orderId, int count) {
        GoodsInfoRequest request = new GoodsInfoRequest.Builder().setCount(count).build();
        return orderRepository.updateGoodsInfo(orderId, request)
                .doOnNext(order -> intention.setOrder(order));
    }

    /**
     * Puts the buyer's bonus card on the order.
     */
    public Completable applyBonusCard(String cardNumber) {
        BonusCard bonusCard = intention.getCurrentBonusCard();
        BonusCardRequest request = new BonusCardRequest.Builder()
                .number(cardNumber)
                .pin(bonusCard != null ? bonusCard.getPin() : null)
                .build();
        return orderRepository.updateBonusCard(intention.getOrderId(), request)
                .doOnNext(order -> intention.setOrder(order))
                .toCompletable();
    }

    /**
     * Leaves the chosen payment type and discount.
     */
    public void reset() {
        selectedType = intention != null ? intention.getPaymentType() : null;
        discountSelected = false;
        bubbleMapper.setSelectedIndex(0);
        if (intention != null) {
            intention.setDiscount(null);
        }
    }
}
