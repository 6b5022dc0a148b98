package ru.rambler.buyticket.presentation.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.BookingData;
import ru.rambler.buyticket.OrderFormData;
import ru.rambler.buyticket.config.PaymentConfig;
import ru.rambler.buyticket.data.vo.Amount;
import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.SeatCategory;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.data.vo.Venue2;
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
    private Venue2 fanCheck;

    private int identificationType;
    private int identificationMode;
    private String fanIdUrl;
    private String loyaltyText;

    private SeatPlan seatPlan;
    private Basket basket;
    private Order2 orderInfo;
    private boolean orderLoaded;
    private String selectedSectorId;
    private String levelCode;
    private String selectedRow;
    private final LinkedHashMap<String, Seat2> selectedSeats = new LinkedHashMap<>();
    private final HashMap<SeatCategory, Integer> selectedCategories = new HashMap<>();
    private int ticketCount;
    private transient volatile boolean orderInProgress;

    private Order3 order;
    private String orderKey;
    private String promoCode;
    private String promoCodeInput;
    private double promoCodeDiscount;
    private String smsCode;
    private String discount;
    private String bonusCardToken;
    private BonusCard bonusCard;
    private boolean bonusCardApplied;
    private boolean bonusApplied;
    private final LinkedHashMap<Ticket2, List<TicketType>> ticketTypes = new LinkedHashMap<>();

    private final ArrayList<GoodsOrder> goods = new ArrayList<>();
    private final ArrayList<GoodsLabel> discountBanners = new ArrayList<>();
    private final LinkedHashMap<GoodsProduct, Integer> goodsProducts = new LinkedHashMap<>();
    private final HashMap<Integer, Integer> itemsCount = new HashMap<>();
    private final HashMap<Integer, Double> itemPrices = new HashMap<>();
    private double goodsPrice;
    private double totalPrice;
    private double totalAmount;

    private PaymentConfig settings;
    /** The contacts of the order form; empty until the buyer's saved ones or entered ones come. */
    private OrderFormData formData = new OrderFormData.Builder().build();
    private BookingData bookingData;
    private PaymentType selectedPayment;
    private PaymentMethod paymentOptions;
    private Coupon paymentInfo;
    private OrderField focusField = OrderField.NONE;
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

    /**
     * The session carries what the show needs, such as 3D glasses.
     */
    public Seat getShowInfo() {
        return session;
    }

    /**
     * The session, for DateFormatter to read its start.
     */
    public Seat getSessionDate() {
        return session;
    }

    public void setSeat(Seat session) {
        this.session = session;
    }

    public Event2 getEvent() {
        return event;
    }

    public Event2 getShow() {
        return event;
    }

    public Event2 getMovie() {
        return event;
    }

    public boolean hasMovie() {
        return event != null && event.getType() == Event2.EventType.MOVIE;
    }

    public void setEvent(Event2 event) {
        this.event = event;
    }

    public Venue getVenue() {
        return venue;
    }

    public Venue getLocation() {
        return venue;
    }

    public Venue getPlace() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setSessionInfo(Seat session, Event2 event, Venue venue) {
        this.session = session;
        this.event = event;
        this.venue = venue;
    }

    /**
     * The id of the event whose personal data form is asked for (PersonalizationRepository).
     */
    public long getPersonalizationArgs() {
        return event != null ? event.getId() : sessionId;
    }

    // Fan identification

    /**
     * The organizers that accepted the buyer's fan id.
     */
    public Venue2 getVenue2() {
        return fanCheck;
    }

    public void setVenue(Venue2 fanCheck) {
        this.fanCheck = fanCheck;
    }

    /**
     * 0 when the event asks for no fan id.
     */
    public int getIdentificationType() {
        return identificationType;
    }

    /**
     * 1 when the fan id is required, 2 when the buyer may go on without it.
     */
    public int getIdentificationMode() {
        return identificationMode;
    }

    public String getFanIdUrl() {
        return fanIdUrl;
    }

    public String getLoyaltyText() {
        return loyaltyText;
    }

    public void setIdentification(int type, int mode, String fanIdUrl, String loyaltyText) {
        this.identificationType = type;
        this.identificationMode = mode;
        this.fanIdUrl = fanIdUrl;
        this.loyaltyText = loyaltyText;
    }

    // Hall and places

    public SeatPlan getSeatPlan() {
        return seatPlan;
    }

    public void setSeatPlan(SeatPlan seatPlan) {
        this.seatPlan = seatPlan;
    }

    public SeatPlan getHallLevel() {
        return seatPlan;
    }

    public Basket getBasket() {
        return basket;
    }

    public void setBasket(Basket basket) {
        this.basket = basket;
    }

    /**
     * What the hall tells of the order: the ticket limit and whether it is confirmed.
     */
    public Order2 getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(Order2 orderInfo) {
        this.orderInfo = orderInfo;
    }

    public boolean isOrderLoaded() {
        return orderLoaded;
    }

    public void setOrderLoaded(boolean orderLoaded) {
        this.orderLoaded = orderLoaded;
    }

    /**
     * The sector chosen on a stadium plan is the level whose plan the next screen loads.
     */
    public String getSectorId() {
        return levelCode;
    }

    public void setSectorId(String sectorId) {
        this.levelCode = sectorId;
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

    public void setLevelId(String levelId) {
        this.levelCode = levelId;
    }

    public String getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(String selectedRow) {
        this.selectedRow = selectedRow;
    }

    /**
     * The places chosen on the plan by their ids; the map itself, so screens add and remove
     * places in it.
     */
    public Map<String, Seat2> getSelectedSeats() {
        return selectedSeats;
    }

    public Map<String, Seat2> getSelectedPlaces() {
        return selectedSeats;
    }

    public void setSelectedPlaces(Map<String, Seat2> places) {
        if (places != selectedSeats) {
            selectedSeats.clear();
            selectedSeats.putAll(places);
        }
    }

    public Collection<Seat2> getSeats() {
        return new ArrayList<>(selectedSeats.values());
    }

    public void clearSelectedPlaces() {
        selectedSeats.clear();
        selectedCategories.clear();
    }

    public boolean hasSelectedSeats() {
        return !selectedSeats.isEmpty() || !selectedCategories.isEmpty();
    }

    public Map<SeatCategory, Integer> getSelectedCategories() {
        return selectedCategories;
    }

    public Map<SeatCategory, Integer> getSeatCategories() {
        return selectedCategories;
    }

    /**
     * The places chosen by category on a floor, with how many of each.
     */
    public Map<SeatCategory, Integer> getFreeSeats() {
        return selectedCategories;
    }

    public void setSelectedCategories(Map<SeatCategory, Integer> categories) {
        if (categories != selectedCategories) {
            selectedCategories.clear();
            selectedCategories.putAll(categories);
        }
    }

    /**
     * The places chosen on the plan, or else the places counted by category (free seating).
     */
    public int getTicketCount() {
        if (!selectedSeats.isEmpty()) {
            return selectedSeats.size();
        }
        int count = 0;
        for (Integer value : selectedCategories.values()) {
            count += value;
        }
        return count > 0 ? count : ticketCount;
    }

    public int getTicketsCount() {
        return getTicketCount();
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * Whether an order request for the chosen places is on its way.
     */
    public boolean isOrderInProgress() {
        return orderInProgress;
    }

    public void setOrderInProgress(boolean orderInProgress) {
        this.orderInProgress = orderInProgress;
    }

    // Order

    public Order3 getOrder() {
        return order;
    }

    public void setOrder(Order3 order) {
        this.order = order;
    }

    /**
     * The order as it came back with a promo code applied.
     */
    public void setCode(Order3 order) {
        if (order != null) {
            this.order = order;
        }
    }

    /**
     * The code from the SMS that confirmed the promo code.
     */
    public void setCode(String smsCode) {
        this.smsCode = smsCode;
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
        return order != null && order.getPaymentTypes() != null ? order.getPaymentTypes() : new ArrayList<PaymentType>();
    }

    public boolean isPaymentOptionsLoaded() {
        return !getPaymentTypes().isEmpty();
    }

    /**
     * The payment types the app can pay with, each shown without its upper limit.
     */
    public List<PaymentType> getSupportPaymentTypes() {
        List<PaymentType> supported = new ArrayList<>();
        for (PaymentType paymentType : getPaymentTypes()) {
            if (ru.rambler.buyticket.utils.DiscountValidator.isSupportedTag(paymentType.getTag())) {
                paymentType.clearMaxAmount();
                supported.add(paymentType);
            }
        }
        return supported;
    }

    /**
     * The chosen payment type, else the one the order marks as selected, else the first.
     */
    public PaymentType getPaymentType() {
        if (selectedPayment != null) {
            return selectedPayment;
        }
        List<PaymentType> paymentTypes = getPaymentTypes();
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.isSelected()) {
                return paymentType;
            }
        }
        return paymentTypes.isEmpty() ? null : paymentTypes.get(0);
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

    public void setPromocode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromocodeDiscount(double discount) {
        this.promoCodeDiscount = discount;
    }

    public double getPromocodeDiscount() {
        return promoCodeDiscount;
    }

    /**
     * Drops the promo code taken from the fees of a payment type.
     */
    public void clearFees() {
        promoCode = null;
        promoCodeDiscount = 0;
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

    public String getSelectedDiscountId() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBonusCardToken() {
        return bonusCardToken;
    }

    /**
     * A card is waiting to be put on the order.
     */
    public boolean hasBonusCardToken() {
        return bonusCardToken != null && !bonusCardToken.isEmpty() && !bonusCardApplied;
    }

    public void setBonusCardToken(String bonusCardToken) {
        this.bonusCardToken = bonusCardToken;
        this.bonusCardApplied = false;
    }

    public void setBonusCard(BonusCard bonusCard) {
        this.bonusCard = bonusCard;
        setBonusCardToken(bonusCard != null ? bonusCard.getNumber() : null);
    }

    public BonusCard getCurrentBonusCard() {
        return bonusCard;
    }

    public void markBonusCardApplied() {
        bonusCardApplied = true;
    }

    public boolean isBonusApplied() {
        return bonusApplied;
    }

    public void setBonusApplied(boolean bonusApplied) {
        this.bonusApplied = bonusApplied;
    }

    /**
     * The ticket types each ticket of the order may be switched to, as last found by
     * refreshDiscounts.
     */
    public Map<Ticket2, List<TicketType>> getTicketTypes() {
        return ticketTypes;
    }

    /**
     * Finds for each ticket of the order the types of its hall sector: the sector whose types
     * hold the ticket's own.
     */
    public void refreshDiscounts() {
        ticketTypes.clear();
        PaymentType paymentType = getPaymentType();
        if (paymentType == null || paymentType.getTickets() == null || seatPlan == null || seatPlan.getSectors() == null) {
            return;
        }
        for (Ticket2 ticket : paymentType.getTickets()) {
            if (ticket.getType() == null) {
                continue;
            }
            for (PlaceType sector : seatPlan.getSectors()) {
                List<TicketType> types = sector.getTicketTypes();
                if (types != null && containsCode(types, ticket.getType().getCode())) {
                    ticketTypes.put(ticket, new ArrayList<>(types));
                    break;
                }
            }
        }
    }

    private static boolean containsCode(List<TicketType> types, String code) {
        for (TicketType type : types) {
            if (type.getCode() != null && type.getCode().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Some ticket may be switched to another type, such as a child or family one.
     */
    public boolean hasDiscounts() {
        for (List<TicketType> types : ticketTypes.values()) {
            if (types.size() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the ticket of the order with this title and description the type of that name.
     */
    public void updateTicketType(String title, String description, String typeName) {
        for (Map.Entry<Ticket2, List<TicketType>> entry : ticketTypes.entrySet()) {
            Ticket2 ticket = entry.getKey();
            if (equal(ticket.getTitle(), title) && equal(ticket.getDescription(), description)) {
                for (TicketType type : entry.getValue()) {
                    if (equal(type.getName(), typeName)) {
                        ticket.setType(type);
                        return;
                    }
                }
            }
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // Goods

    public void setGoods(GoodsItem goodsItem) {
        setCategories(goodsItem.getCategories());
        setDiscountBanners(goodsItem.getDiscountBanners());
    }

    public void setCategories(List<GoodsOrder> categories) {
        goods.clear();
        if (categories != null) {
            goods.addAll(categories);
        }
    }

    public void setDiscountBanners(List<GoodsLabel> banners) {
        discountBanners.clear();
        if (banners != null) {
            discountBanners.addAll(banners);
        }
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

    public void addGoodsProduct(GoodsProduct product) {
        putGoodsProduct(product);
    }

    public void increaseGoods(GoodsProduct product) {
        putGoodsProduct(product);
    }

    public boolean canRemoveGoods(GoodsProduct product) {
        Integer count = goodsProducts.get(product);
        return count != null && count > 0;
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

    public void decreaseGoods(GoodsProduct product) {
        removeGoodsProduct(product);
    }

    public Map<GoodsProduct, Integer> getGoodsProducts() {
        return goodsProducts;
    }

    public Map<GoodsProduct, Integer> getSelectedGoods() {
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

    /**
     * Concessions chosen with the tickets, by their id: how many of each.
     */
    public Map<Integer, Integer> getItemsCount() {
        return itemsCount;
    }

    /**
     * The price of each chosen concession, by its id.
     */
    public Map<Integer, Double> getItemPrices() {
        return itemPrices;
    }

    /**
     * How many concessions may go with the order: one a ticket unless the order says otherwise.
     */
    public int getConcessionLimit() {
        return order != null && order.getLimit() > 0 ? order.getLimit() : getTicketCount();
    }

    // Payment

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTicketsPrice() {
        return totalPrice;
    }

    /**
     * The total of the tickets with their chosen types.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * What is left to pay: the tickets with their types and the goods, less the promo code.
     */
    public double getFinalPrice() {
        double tickets = totalAmount > 0 ? totalAmount : totalPrice;
        return Math.max(0, tickets + goodsPrice - promoCodeDiscount);
    }

    public Amount getAmount() {
        PaymentType paymentType = getPaymentType();
        double value = paymentType != null && paymentType.getPrice() > 0 ? paymentType.getPrice()
                : order != null && order.getTotal() > 0 ? order.getTotal() : getFinalPrice();
        return Amount.builder().setValue(value).build();
    }

    public Coupon getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(Coupon paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public PaymentConfig getSettings() {
        return settings != null ? settings : new PaymentConfig();
    }

    public void setPaymentConfig(PaymentConfig settings) {
        this.settings = settings;
    }

    /**
     * Express checkout needs an order with a payment type and a buyer e-mail to pay with at once.
     */
    public boolean canUseExpressCheckout() {
        return order != null && isPaymentOptionsLoaded() && getEmail() != null && !getEmail().isEmpty();
    }

    public OrderField getFocusField() {
        return focusField;
    }

    public void setFocusField(OrderField focusField) {
        this.focusField = focusField;
    }

    /**
     * The address of the offer the buyer agrees to: the order's page, else the event's.
     */
    public String getAgreementUrl() {
        if (order != null && order.getCovidNotification() != null && order.getCovidNotification().getUrl() != null) {
            return order.getCovidNotification().getUrl();
        }
        return null;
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

    /**
     * The buyer's e-mail, phone and name from the checkout form.
     */
    public void setBuyerData(String email, String phone, String name) {
        setContacts(email, phone, name, getComment());
    }

    public void setBuyerContacts(String email, String phone) {
        setContacts(email, phone, getFullName(), getComment());
    }

    public void setPhone(String phone) {
        setContacts(getEmail(), phone, getFullName(), getComment());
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

    /**
     * As getPaymentType: the order form shows and checks the order's own choice until the buyer
     * picks one.
     */
    public PaymentType getSelectedPayment() {
        return getPaymentType();
    }

    public void setSelectedPayment(PaymentType selectedPayment) {
        this.selectedPayment = selectedPayment;
    }

    /**
     * The type the payment goes out with: as getSelectedPayment, the one the order form shows
     * until the buyer picks one.
     */
    public PaymentType getPaymentMethod() {
        return getPaymentType();
    }

    public PaymentType getPayment() {
        return selectedPayment;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.selectedPayment = paymentType;
    }

    /**
     * How the order is paid: through the checkout or the express one.
     */
    public PaymentMethod getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentMethod(PaymentMethod paymentOptions) {
        this.paymentOptions = paymentOptions;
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

    public void selectPaymentOption(PaymentType paymentType, int position, boolean selected) {
        selectPromoAction(paymentType, position, selected);
    }

    public Map<PaymentType, Map<Integer, Boolean>> getCardSelections() {
        return cardSelections;
    }

    public Map<PaymentType, Map<Integer, Boolean>> getTicketCounts() {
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

    /**
     * Forgets the ticket types chosen on the discount screen.
     */
    public void reset() {
        ticketTypes.clear();
        totalAmount = 0;
    }

    /**
     * Going back a screen: what the later screens chose (payment, ticket types) is given up, and
     * the hall's order is loaded again when its plan shows.
     */
    public void resetState() {
        resetPayment();
        reset();
        orderLoaded = false;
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

    /**
     * Whether the card paid with is kept for the next purchases.
     */
    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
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
