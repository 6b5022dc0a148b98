/*
 * Gson model of one order's ticket. ApiMapper reads it two ways: toTickets copies nearly every
 * field into a Ticket, and fromDto packs a few of them into the purchase flow's Performance.
 * Missing keys leave primitives at 0 or false and objects at null. The lists start empty, so they
 * stay non-null when the keys are absent.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Goods2;
import ru.rambler.kassa.sdk.domain.vo.SeatPrice;

/**
 * An order's ticket as the API sends it; time is in epoch milliseconds. Seats and goods
 * carry the fields of SeatPrice and Goods2.
 */
public class TicketDto {

    @SerializedName("order_key")
    @Expose
    private String orderKey;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Copied into Ticket as is, and also into Performance's duration by ApiMapper.fromDto. From
     * there it reaches HtmlTicket's duration column.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    /**
     * Becomes Performance's ageLimit in ApiMapper.fromDto, and from there HtmlTicket's ageLimit
     * column.
     */
    @SerializedName("utc_offset")
    @Expose
    private int utcOffset;

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("secret_key")
    @Expose
    private String secretKey;

    @SerializedName("qr_code")
    @Expose
    private String qrCode;

    @SerializedName("hall")
    @Expose
    private String hall;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("ticket_instructions")
    @Expose
    private String ticketInstructions;

    @SerializedName("pdf_url")
    @Expose
    private String pdfUrl;

    /**
     * Only fromDto reads this field, as Performance's description; toTickets does not copy it.
     */
    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("count_tickets")
    @Expose
    private int countTickets;

    @SerializedName("is_vvv_ticket")
    @Expose
    private boolean vvvTicket;

    @SerializedName("is_cancelation_allowed")
    @Expose
    private boolean cancelationAllowed;

    @SerializedName("block_order_cancel_period")
    @Expose
    private int blockOrderCancelPeriod;

    /**
     * May be null. fromDto then takes the name from description and leaves the poster, horizontal
     * poster and type fields null.
     */
    @SerializedName("event")
    @Expose
    private EventDto event;

    /**
     * May be null. ApiMapper.toPlace then returns null, and fromDto leaves posterUrl null.
     */
    @SerializedName("place")
    @Expose
    private PlaceDto place;

    /**
     * Passed to Ticket as its price details without mapping, in the same SeatPrice form.
     */
    @SerializedName("seats")
    @Expose
    private List<SeatPrice> seats = new ArrayList<>();

    /**
     * Passed to Ticket as the same Goods2 list, without mapping.
     */
    @SerializedName("goods")
    @Expose
    private List<Goods2> goods = new ArrayList<>();

    public String getOrderKey() {
        return orderKey;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUtcOffset() {
        return utcOffset;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getHall() {
        return hall;
    }

    public String getDescription() {
        return description;
    }

    public String getTicketInstructions() {
        return ticketInstructions;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getUrl() {
        return url;
    }

    public double getPrice() {
        return price;
    }

    public int getCountTickets() {
        return countTickets;
    }

    public boolean isVvvTicket() {
        return vvvTicket;
    }

    public boolean isCancelationAllowed() {
        return cancelationAllowed;
    }

    public int getBlockOrderCancelPeriod() {
        return blockOrderCancelPeriod;
    }

    public EventDto getEvent() {
        return event;
    }

    public PlaceDto getPlace() {
        return place;
    }

    public List<SeatPrice> getSeats() {
        return seats;
    }

    public List<Goods2> getGoods() {
        return goods;
    }
}
