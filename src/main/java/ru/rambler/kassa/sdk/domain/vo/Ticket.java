/*
 * Purchased ticket order stored as an ORMLite row in the tickets table, keyed by orderKey, with
 * event and place kept as foreign rows. Session times are derived from the stored timestamp and
 * utcOffset through DateFormatter. The activation window and cancel deadline are minute offsets
 * from that session start. Goods and seat prices are held twice, as JSON strings in columns and as
 * lists that are not persisted, so a ticket read from the table needs parseJsonFields before
 * getGoods, getPriceDetails or getPriceCounts return data. The Builder fills either a new ticket
 * or a shallow clone of an existing one.
 */
package ru.rambler.kassa.sdk.domain.vo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import ru.rambler.kassa.sdk.tickets.extensions.TicketCover;
import ru.rambler.kassa.sdk.tickets.extensions.TicketThemeDecoder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;
import ru.rambler.kassa.sdk.ui.DateFormatter;

@DatabaseTable(tableName = "tickets")
public class Ticket  implements Serializable,Cloneable {

    /**
     * One Gson instance shared by every ticket and builder for both JSON columns.
     */
    private static Gson gson = new Gson();

    @DatabaseField(id = true)
    private String orderKey;
    /**
     * Foreign fields store the related row's id; event must be non-null for getEndDate and for the
     * after-session fallback.
     */
    @DatabaseField(foreign = true)
    private Event event;
    @DatabaseField(foreign = true)
    private Place place;
    @DatabaseField
    private String status;
    //Время в миллисекундах от начала эпохи
    @DatabaseField
    private long timestamp;
    @DatabaseField
    private int utcOffset;
    @DatabaseField
    private String orderNum;
    @DatabaseField
    private String secretKey;
    @DatabaseField
    private String qrCode;
    @DatabaseField
    private String hall;
    @DatabaseField
    private String description;
    /**
     * JSON text of the goods list, written by Builder.withGoods and decoded by parseJsonFields.
     */
    @DatabaseField
    private String additionalGoods;
    @DatabaseField
    private String additionalGoodsDescription;
    @DatabaseField
    private String ticketInstructions;
    @DatabaseField
    private String passbookUrl;
    @DatabaseField
    private String pdfUrl;
    @DatabaseField
    private String errorMessage;
    //Данные всех проданных мест, поле в котором приходит массив с данными
    @DatabaseField
    private String ticketDetail;
    @DatabaseField
    private double price;
    @DatabaseField
    private int countTickets;
    @DatabaseField
    private boolean isVvvTicket;
    @DatabaseField
    private String vvvtCodes;
    @DatabaseField
    private boolean isPrinted;
    /**
     * Minutes subtracted from the session start to get getCancelDeadline.
     */
    @DatabaseField
    private int blockOrderCancelPeriod;
    @DatabaseField
    private boolean isCancelationAllowed;
    //Порог активации до сеанса в минутах, если отдельный порог до сеанса не задан
    @DatabaseField
    private int acivationTimeThresoldInMinutes;
    /**
     * Separate before-session and after-session thresholds; a value of 0 or less makes the getters
     * below fall back to another value.
     */
    @DatabaseField
    private int acivationTimeThresoldBeforeSessionInMinutes;
    @DatabaseField
    private int acivationTimeThresoldAfterSessionInMinutes;
    /**
     * These three are not columns, so they are null after a database read: the lists until
     * parseJsonFields runs, and extras until getExtras first computes it.
     */
    private List<Goods2> goods;
    private List<SeatPrice> priceDetails;
    private TicketCover extras;
    /**
     * Sum is set by the Builder and stored, but this class has no getter for it.
     */
    @DatabaseField
    private double sum;
    @DatabaseField
    private double fee;
    @DatabaseField
    private double discount;
    @DatabaseField
    private boolean wasTicketActivateFromAnotherDevice;

    /**
     * Session start as a DateTime built from the epoch timestamp and the stored offset.
     */
    public DateTime getDateTime() {
        return DateFormatter.toDateTime(timestamp, utcOffset);
    }

    //Время окончания сеанса
    public Date getEndDate() {
        // Session end is the start plus the event length in minutes, so start 19:00 with length
        // 120 gives 21:00; throws NullPointerException when event is null.
        return DateFormatter.toDateTime(timestamp, utcOffset).plusMinutes(event.getLength()).toDate();
    }

    public Date getCurrentDate() {
        // Current system time passed through the same DateFormatter conversion, using this
        // ticket's offset.
        return DateFormatter.toDateTime(System.currentTimeMillis(), utcOffset).toDate();
    }

    //Последняя допустимая дата для отмены билета.
    public Date getCancelDeadline() {
        // Session start minus blockOrderCancelPeriod minutes; start 19:00 with a period of 60
        // gives a deadline of 18:00.
        return DateFormatter.toDateTime(timestamp, utcOffset).minusMinutes(blockOrderCancelPeriod).toDate();
    }

    //Дата начала разрешения активации
    public Date getActivationStart() {
        // Uses the resolved before-session minutes: with no separate threshold and a general one
        // of 30, start 19:00 gives 18:30.
        return DateFormatter.toDateTime(timestamp, utcOffset).minusMinutes(getActivationBeforeSessionMinutes()).toDate();
    }

    //Дата окончания разрешения активации
    public Date getActivationEnd() {
        // Uses the resolved after-session minutes, which default to the event length: start 19:00,
        // no threshold and length 120 give 21:00, the same as getEndDate.
        return DateFormatter.toDateTime(timestamp, utcOffset).plusMinutes(getActivationAfterSessionMinutes()).toDate();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TicketCover getExtras() {
        // Computed on the first call from this ticket and cached in a non-persisted field, so
        // later field changes do not refresh it. A clone made by Builder(Ticket) shares the cached
        // cover.
        if (extras == null) {
            extras = TicketThemeDecoder.forTicket(this);
        }
        return extras;
    }

    public int getActivationAfterSessionMinutes() {
        // Zero or negative means unset and falls back to the event length, which needs event to be
        // non-null.
        if (acivationTimeThresoldAfterSessionInMinutes <= 0) {
            return event.getLength();
        }

        return acivationTimeThresoldAfterSessionInMinutes;
    }

    public int getActivationBeforeSessionMinutes() {
        // Zero or negative falls back to the general threshold, which may itself be 0 and then
        // gives an activation start equal to the session start.
        if (acivationTimeThresoldBeforeSessionInMinutes <= 0) {
            return acivationTimeThresoldInMinutes;
        }

        return acivationTimeThresoldBeforeSessionInMinutes;
    }

    /**
     * Rebuilds goods and priceDetails from their JSON columns; a null or empty string leaves the
     * current list unchanged, and malformed JSON makes Gson throw.
     */
    public void parseJsonFields() {
        if (!TextUtils.isEmpty(getAdditionalGoods())) {
            Type type = new TypeToken<List<Goods2>>() {
            }.getType();
            goods = (List<Goods2>) gson.fromJson(getAdditionalGoods(), type);
        }
        if (!TextUtils.isEmpty(getTicketDetail())) {
            Type type = new TypeToken<List<SeatPrice>>() {
            }.getType();
            priceDetails = (List<SeatPrice>) gson.fromJson(getTicketDetail(), type);
        }
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public Event getEvent() {
        return event;
    }

    public Place getPlace() {
        return place;
    }

    public double getPrice() {
        return price;
    }

    public int getUtcOffset() {
        return utcOffset;
    }

    public String getOrderNum() {
        return orderNum;
    }


    public String getHall() {
        return hall;
    }

    public String getDescription() {
        return description;
    }

    public String getAdditionalGoods() {
        return additionalGoods;
    }

    public List<Goods2> getGoods() {
        return goods;
    }

    public List<SeatPrice> getPriceDetails() {
        return priceDetails;
    }

    /**
     * Counts seats per price using exact double equality, in no particular order: prices 500, 500
     * and 800 give {500.0=2, 800.0=1}. A null priceDetails throws NullPointerException.
     */
    public Map<Double, Integer> getPriceCounts() {
        Map<Double, Integer> result = new HashMap<>();
        for (SeatPrice seatPrice : priceDetails) {
            Double key = seatPrice.getPrice();
            Integer count = result.get(key);
            if (count != null) {
                result.put(key, count + 1);
            } else {
                result.put(key, 1);
            }
        }
        return result;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getStatus() {
        return status;
    }

    public boolean isVvvTicket() {
        return isVvvTicket;
    }

    public String getVvvtCodes() {
        return vvvtCodes;
    }

    public boolean isPrinted() {
        return isPrinted;
    }

    /**
     * Private; within this class only parseJsonFields reads the raw JSON.
     */
    private String getTicketDetail() {
        return ticketDetail;
    }

    public double getFee() {
        return fee;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isWasTicketActivateFromAnotherDevice() {
        return wasTicketActivateFromAnotherDevice;
    }

    public boolean isCancelationAllowed() {
        return isCancelationAllowed;
    }

    /**
     * Depends only on the passed state, not on this ticket: true for ACTIVATED, CONTROL_AVAILABLE
     * and CONTROL_SHOWN and false for any other state. A null state throws NullPointerException at
     * the switch.
     */
    public boolean isSwipeAvailable(VirtualTicketSwipeView.SwipeState state) {
        switch (state) {
            case ACTIVATED:
            case CONTROL_AVAILABLE:
            case CONTROL_SHOWN:
                return true;
        }
        return false;
    }

    public static class Builder {
        private Ticket ticket;

        public Builder() {
            ticket = new Ticket();
        }

        /**
         * Starts from a shallow clone, so event, place, the lists and any cached extras are shared
         * with the source ticket, while scalar fields can change independently.
         */
        public Builder(Ticket ticket) {
            try {
                this.ticket = (Ticket)ticket.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        public Builder withOrderKey(String orderKey) {
            ticket.orderKey = orderKey;
            return this;
        }

        public Builder withEvent(Event event) {
            ticket.event = event;
            return this;
        }

        public Builder withPlace(Place place) {
            ticket.place = place;
            return this;
        }

        public Builder withPrice(double price) {
            ticket.price = price;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            ticket.timestamp = timestamp;
            return this;
        }

        public Builder withUtcOffset(int utcOffset) {
            ticket.utcOffset = utcOffset;
            return this;
        }

        public Builder withOrderNum(String orderNum) {
            ticket.orderNum = orderNum;
            return this;
        }

        public Builder withSecretKey(String secretKey) {
            ticket.secretKey = secretKey;
            return this;
        }

        public Builder withQrCode(String qrCode) {
            ticket.qrCode = qrCode;
            return this;
        }

        public Builder withHall(String hall) {
            ticket.hall = hall;
            return this;
        }

        public Builder withDescription(String description) {
            ticket.description = description;
            return this;
        }

        public Builder withPriceDetails(List<SeatPrice> priceDetails) {
            // Writes the JSON column and the in-memory list together so the two views hold the
            // same seats.
            ticket.ticketDetail = gson.toJson(priceDetails);
            ticket.priceDetails = priceDetails;
            return this;
        }

        public Builder withGoods(List<Goods2> goods) {
            // Same pairing for goods: additionalGoods gets the JSON and goods gets the list.
            ticket.additionalGoods = gson.toJson(goods);
            ticket.goods = goods;
            return this;
        }

        public Builder withTicketInstructions(String ticketInstructions) {
            ticket.ticketInstructions = ticketInstructions;
            return this;
        }

        public Builder withPassbookUrl(String passbookUrl) {
            ticket.passbookUrl = passbookUrl;
            return this;
        }

        public Builder withPdfUrl(String pdfUrl) {
            ticket.pdfUrl = pdfUrl;
            return this;
        }

        public Builder withStatus(String status) {
            ticket.status = status;
            return this;
        }

        public Builder withErrorMessage(String errorMessage) {
            ticket.errorMessage = errorMessage;
            return this;
        }

        public Builder withCountTickets(int countTickets) {
            ticket.countTickets = countTickets;
            return this;
        }

        public Builder withVvvTicket(boolean vvvTicket) {
            ticket.isVvvTicket = vvvTicket;
            return this;
        }

        public Builder withVvvtCodes(String vvvtCodes) {
            ticket.vvvtCodes = vvvtCodes;
            return this;
        }

        /**
         * Sets the general threshold, which is used when the before-session threshold is 0 or
         * less.
         */
        public Builder withActivationThresholdMinutes(int minutes) {
            ticket.acivationTimeThresoldInMinutes = minutes;
            return this;
        }

        public Builder withActivationBeforeSessionMinutes(int minutes) {
            ticket.acivationTimeThresoldBeforeSessionInMinutes = minutes;
            return this;
        }

        public Builder withActivationAfterSessionMinutes(int minutes) {
            ticket.acivationTimeThresoldAfterSessionInMinutes = minutes;
            return this;
        }

        public Builder withPrinted(boolean printed) {
            ticket.isPrinted = printed;
            return this;
        }

        public Builder withSum(double sum) {
            ticket.sum = sum;
            return this;
        }

        public Builder withFee(double fee) {
            ticket.fee = fee;
            return this;
        }

        public Builder withDiscount(double discount) {
            ticket.discount = discount;
            return this;
        }

        public Builder withWasTicketActivateFromAnotherDevice(boolean wasTicketActivateFromAnotherDevice) {
            ticket.wasTicketActivateFromAnotherDevice = wasTicketActivateFromAnotherDevice;
            return this;
        }

        public Builder withCancelationAllowed(boolean cancelationAllowed) {
            ticket.isCancelationAllowed = cancelationAllowed;
            return this;
        }

        public Builder withBlockOrderCancelPeriod(int period) {
            ticket.blockOrderCancelPeriod = period;
            return this;
        }

        /**
         * Returns the builder's single ticket without copying, so later with-calls still change
         * it.
         */
        public Ticket build() {
            return ticket;
        }
    }
}
