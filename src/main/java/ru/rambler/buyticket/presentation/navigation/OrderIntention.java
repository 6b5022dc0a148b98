package ru.rambler.buyticket.presentation.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.BookingData;
import ru.rambler.buyticket.OrderFormData;
import ru.rambler.buyticket.data.vo.Amount;
import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.data.vo.goods.GoodsItem;
import ru.rambler.buyticket.data.vo.goods.GoodsLabel;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;
import ru.rambler.buyticket.data.vo.goods.GoodsProduct;

/**
 * The state of one purchase, shared by every screen of the purchase flow and carried in Intent
 * extras and saved state: the session, the chosen places, the created order, the goods, the
 * buyer's contacts and the payment choice.
 */
public class OrderIntention implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long sessionId;
    private Seat session;
    private Event2 event;
    private Venue venue;

    private SeatPlan seatPlan;
    private Basket basket;
    private String sectorId;
    private String selectedSectorId;
    private String levelCode;
    private final List<Seat2> selectedPlaces = new ArrayList<>();
    private final HashMap<SeatCategory, Integer> selectedCategories = new HashMap<>();
    private int ticketCount;

    private Order3 order;
    private String orderKey;
    private String promoCode;
    private String promoCodeInput;
    private String smsCode;
    private String discount;
    private String bonusCardToken;

    private final ArrayList<GoodsOrder> goods = new ArrayList<>();
    private final ArrayList<GoodsLabel> discountBanners = new ArrayList<>();
    private final LinkedHashMap<GoodsProduct, Integer> goodsProducts = new LinkedHashMap<>();
    private double goodsPrice;
    private double totalPrice;

    private OrderFormData formData;
    private BookingData bookingData;
    private PaymentType selectedPayment;
    private final HashMap<PaymentType, Map<Integer, Boolean>> cardSelections = new HashMap<>();
    private String returnUrl;
    private boolean newsChecked;
    private boolean recurring;
    private boolean webView;
    private boolean expressPay;
    private boolean expressCheckout;
    private boolean googlePay;
    private boolean googlePayEnabled;
    private boolean paymentTypeSelected;
    private boolean userSelected;
    private boolean bottomSheetOpened;
    private boolean covidNotificationShown;

    /**
     * A purchase started from a session id alone; the session itself is loaded by the first screen.
     */
    public OrderIntention(long sessionId) {
        this.sessionId = sessionId;
    }

    public OrderIntention(Seat session, Event2 event, Venue venue) {
        this(session.getId());
        this.session = session;
        this.event = event;
        this.venue = venue;
    }

    public long getSessionId() {
        return sessionId;
    }

    public boolean isSessionInfoNeeded() {
        return session == null;
    }

    public Seat getSession() {
        return session;
    }

    public Seat getSeat() {
        return session;
    }

    public Event2 getEvent() {
        return event;
    }

    public Event2 getShow() {
        return event;
    }

    public Venue getVenue() {
        return venue;
    }

    public Venue getLocation() {
        return venue;
    }

    public void setSessionInfo(Seat session, Event2 event, Venue venue) {
        this.session = session;
        this.event = event;
        this.venue = venue;
    }

    // Hall and places

    public SeatPlan getSeatPlan() {
        return seatPlan;
    }

    public void setSeatPlan(SeatPlan seatPlan) {
        this.seatPlan = seatPlan;
    }

    public Basket getBasket() {
        return basket;
    }

    public void setBasket(Basket basket) {
        this.basket = basket;
    }

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public String getSelectedSectorId() {
        return selectedSectorId;
    }

    public void setSelectedSectorId(String selectedSectorId) {
        this.selectedSectorId = selectedSectorId;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public List<Seat2> getSelectedPlaces() {
        return selectedPlaces;
    }

    public void clearSelectedPlaces() {
        selectedPlaces.clear();
        selectedCategories.clear();
    }

    public boolean hasSelectedSeats() {
        return !selectedPlaces.isEmpty() || !selectedCategories.isEmpty();
    }

    public Map<SeatCategory, Integer> getSelectedCategories() {
        return selectedCategories;
    }

    public Map<SeatCategory, Integer> getSeatCategories() {
        return selectedCategories;
    }

    /**
     * The places chosen on the plan, or else the places counted by category (free seating).
     */
    public int getTicketCount() {
        if (!selectedPlaces.isEmpty()) {
            return selectedPlaces.size();
        }
        int count = 0;
        for (Integer value : selectedCategories.values()) {
            count += value;
        }
        return count > 0 ? count : ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    // Order

    public Order3 getOrder() {
        return order;
    }

    public void setOrder(Order3 order) {
        this.order = order;
    }

    public String getOrderId() {
        return order != null ? order.getId() : null;
    }

    public boolean hasPendingOrder() {
        return order != null;
    }

    public void clearPendingOrder() {
        order = null;
        orderKey = null;
    }

    public List<PaymentType> getPaymentTypes() {
        return order != null ? order.getPaymentTypes() : new ArrayList<PaymentType>();
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoCodeInput() {
        return promoCodeInput;
    }

    public void setPromoCodeInput(String promoCodeInput) {
        this.promoCodeInput = promoCodeInput;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBonusCardToken() {
        return bonusCardToken;
    }

    public boolean hasBonusCardToken() {
        return bonusCardToken != null && !bonusCardToken.isEmpty();
    }

    public void setBonusCardToken(String bonusCardToken) {
        this.bonusCardToken = bonusCardToken;
    }

    // Goods

    public void setGoods(GoodsItem goodsItem) {
        goods.clear();
        discountBanners.clear();
        goods.addAll(goodsItem.getCategories());
        discountBanners.addAll(goodsItem.getDiscountBanners());
    }

    public List<GoodsOrder> getGoods() {
        return goods;
    }

    public boolean hasGoods() {
        return !goods.isEmpty();
    }

    public List<GoodsLabel> getDiscountBanners() {
        return discountBanners;
    }

    /**
     * Adds one more of the product to the cart.
     */
    public void putGoodsProduct(GoodsProduct product) {
        Integer count = goodsProducts.get(product);
        goodsProducts.put(product, count == null ? 1 : count + 1);
    }

    public void addProduct(GoodsProduct product) {
        putGoodsProduct(product);
    }

    /**
     * Takes one of the product out of the cart.
     *
     * @return false when the cart held none
     */
    public boolean removeGoodsProduct(GoodsProduct product) {
        Integer count = goodsProducts.get(product);
        if (count == null) {
            return false;
        }
        if (count > 1) {
            goodsProducts.put(product, count - 1);
        } else {
            goodsProducts.remove(product);
        }
        return true;
    }

    public Map<GoodsProduct, Integer> getGoodsProducts() {
        return goodsProducts;
    }

    public int getGoodsCount() {
        int count = 0;
        for (Integer value : goodsProducts.values()) {
            count += value;
        }
        return count;
    }

    public void addGoodsPrice(double price) {
        goodsPrice += price;
    }

    public void addPrice(double price) {
        addGoodsPrice(price);
    }

    public void subtractGoodsPrice(double price) {
        goodsPrice = Math.max(0, goodsPrice - price);
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getGoodsTotalPrice() {
        return goodsPrice;
    }

    // Payment

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Amount getAmount() {
        return Amount.builder().setValue(totalPrice).build();
    }

    public OrderFormData getFormData() {
        return formData;
    }

    public void setFormData(OrderFormData formData) {
        this.formData = formData;
    }

    public void setContacts(String email, String phone, String name, String carModel) {
        formData = new OrderFormData.Builder()
                .setEmail(email)
                .setPhone(phone)
                .setName(name)
                .setCarModel(carModel)
                .build();
    }

    public String getEmail() {
        return formData != null ? formData.getEmail() : null;
    }

    public String getPhone() {
        return formData != null ? formData.getPhone() : null;
    }

    public String getFullName() {
        return formData != null ? formData.getName() : null;
    }

    public String getComment() {
        return formData != null ? formData.getCarModel() : null;
    }

    public BookingData getBookingData() {
        return bookingData;
    }

    public void setBookingData(BookingData bookingData) {
        this.bookingData = bookingData;
    }

    public PaymentType getSelectedPayment() {
        return selectedPayment;
    }

    public void setSelectedPayment(PaymentType selectedPayment) {
        this.selectedPayment = selectedPayment;
    }

    public PaymentType getPaymentMethod() {
        return selectedPayment;
    }

    public PaymentType getPayment() {
        return selectedPayment;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.selectedPayment = paymentType;
    }

    public void setPaymentTypeSelected(boolean paymentTypeSelected) {
        this.paymentTypeSelected = paymentTypeSelected;
    }

    public boolean isPaymentTypeSelected() {
        return paymentTypeSelected;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }

    public boolean isUserSelected() {
        return userSelected;
    }

    /**
     * Remembers whether the card at the given position of the payment type's promo actions is on.
     */
    public void selectPromoAction(PaymentType paymentType, int position, boolean selected) {
        Map<Integer, Boolean> selections = cardSelections.get(paymentType);
        if (selections == null) {
            selections = new HashMap<>();
            cardSelections.put(paymentType, selections);
        }
        selections.put(position, selected);
    }

    public Map<PaymentType, Map<Integer, Boolean>> getCardSelections() {
        return cardSelections;
    }

    public void resetPayment() {
        selectedPayment = null;
        paymentTypeSelected = false;
        cardSelections.clear();
    }

    public void clearPayment() {
        resetPayment();
        orderKey = null;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public boolean isNewsChecked() {
        return newsChecked;
    }

    public void setNewsChecked(boolean newsChecked) {
        this.newsChecked = newsChecked;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isWebView() {
        return webView;
    }

    public boolean isExpressPay() {
        return expressPay;
    }

    public boolean isExpressCheckout() {
        return expressCheckout;
    }

    public void setExpressCheckout(boolean expressCheckout) {
        this.expressCheckout = expressCheckout;
    }

    public boolean isGooglePay() {
        return googlePay;
    }

    public void setGooglePay(boolean googlePay) {
        this.googlePay = googlePay;
        this.expressPay = googlePay;
    }

    public boolean isGooglePayEnabled() {
        return googlePayEnabled;
    }

    public void setGooglePayEnabled(boolean googlePayEnabled) {
        this.googlePayEnabled = googlePayEnabled;
    }

    public void setBottomSheetOpened(boolean bottomSheetOpened) {
        this.bottomSheetOpened = bottomSheetOpened;
    }

    public boolean isBottomSheetOpened() {
        return bottomSheetOpened;
    }

    public boolean isCovidNotificationShown() {
        return covidNotificationShown;
    }

    public void setCovidNotificationShown(boolean covidNotificationShown) {
        this.covidNotificationShown = covidNotificationShown;
    }
}
