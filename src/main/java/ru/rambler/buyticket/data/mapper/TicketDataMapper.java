/*
 * Converts network response objects into the app's value objects for goods menus, seat and hall
 * schemes, reservations, checkout orders, payment types and promo actions. Each public entry point
 * reads one response, walks its nested lists through small per-item converters and returns a fresh
 * builder-made object. The class has no fields, so its methods share no state and need no
 * particular call order. Null handling differs per method: some helpers return an empty list or
 * null for missing input, while others iterate or dereference directly and require non-null input.
 */
package ru.rambler.buyticket.data.mapper;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.response.AboutResponse;
import ru.rambler.buyticket.data.response.AgreementResponse;
import ru.rambler.buyticket.data.response.BrandResponse;
import ru.rambler.buyticket.data.response.CountryResponse;
import ru.rambler.buyticket.data.response.CovidAgreementResponse;
import ru.rambler.buyticket.data.response.CovidNotificationResponse;
import ru.rambler.buyticket.data.response.ContactInfoResponse;
import ru.rambler.buyticket.data.response.DirectionResponse;
import ru.rambler.buyticket.data.response.DiscountResponse;
import ru.rambler.buyticket.data.response.EventResponse;
import ru.rambler.buyticket.data.response.ExtraInfoResponse;
import ru.rambler.buyticket.data.response.LinkResponse;
import ru.rambler.buyticket.data.response.OrderResponse;
import ru.rambler.buyticket.data.response.OrganizerResponse;
import ru.rambler.buyticket.data.response.PassengerNameResponse;
import ru.rambler.buyticket.data.response.PaymentRequest;
import ru.rambler.buyticket.data.response.PerformanceResponse;
import ru.rambler.buyticket.data.response.PlaceResponse;
import ru.rambler.buyticket.data.response.PositionResponse;
import ru.rambler.buyticket.data.response.PricingResponse;
import ru.rambler.buyticket.data.response.PromoActionListResponse;
import ru.rambler.buyticket.data.response.PromoActionResponse;
import ru.rambler.buyticket.data.response.RegionResponse;
import ru.rambler.buyticket.data.response.RouteResponse;
import ru.rambler.buyticket.data.response.SectorResponse;
import ru.rambler.buyticket.data.response.SeatRowResponse;
import ru.rambler.buyticket.data.response.SessionResponse;
import ru.rambler.buyticket.data.response.SettingResponse;
import ru.rambler.buyticket.data.response.SubtitleResponse;
import ru.rambler.buyticket.data.response.TicketTypeResponse;
import ru.rambler.buyticket.data.response.TripResponse;
import ru.rambler.buyticket.data.response.VendorResponse;
import ru.rambler.buyticket.data.response.VenueResponse;
import ru.rambler.buyticket.data.response.HallSchemeResponse;
import ru.rambler.buyticket.data.response.LocationResponse;
import ru.rambler.buyticket.data.response.goods.ComboGroupResponse;
import ru.rambler.buyticket.data.response.goods.ComboOptionResponse;
import ru.rambler.buyticket.data.response.goods.ConcessionItemResponse;
import ru.rambler.buyticket.data.response.goods.ConcessionResponse;
import ru.rambler.buyticket.data.response.goods.DetailResponse;
import ru.rambler.buyticket.data.response.goods.GoodsGroupResponse;
import ru.rambler.buyticket.data.response.goods.GoodsItemResponse;
import ru.rambler.buyticket.data.vo.CovidAgreement;
import ru.rambler.buyticket.data.vo.CovidNotification;
import ru.rambler.buyticket.data.vo.PromoActionMoreDetails;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.buyticket.data.vo.Checkout;
import ru.rambler.buyticket.data.vo.TicketAvailability;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Zone;
import ru.rambler.buyticket.data.vo.Reservation;
import ru.rambler.buyticket.data.vo.Basket;
import ru.rambler.buyticket.data.vo.TicketCount;
import ru.rambler.buyticket.data.vo.Response2;
import ru.rambler.buyticket.data.vo.Campaign;
import ru.rambler.buyticket.data.vo.TicketOptions;
import ru.rambler.buyticket.data.vo.VenueLocation;
import ru.rambler.buyticket.data.vo.ContactInfo2;
import ru.rambler.buyticket.data.vo.goods.Goods;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOption;
import ru.rambler.buyticket.data.vo.goods.GoodsComboOptionGroup;
import ru.rambler.buyticket.data.vo.goods.GoodsItem;
import ru.rambler.buyticket.data.vo.goods.GoodsOrder;
import ru.rambler.buyticket.data.vo.PassengerName;
import ru.rambler.buyticket.data.vo.Price2;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Organizer;
import ru.rambler.buyticket.data.vo.Venue2;
import ru.rambler.buyticket.data.vo.SeatPlan;
import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.data.vo.Owner;
import ru.rambler.buyticket.data.vo.Setting;
import ru.rambler.buyticket.data.vo.Person;
import ru.rambler.buyticket.data.vo.PlaceType;
import ru.rambler.buyticket.data.vo.Order2;
import ru.rambler.buyticket.data.vo.Amount;
import ru.rambler.buyticket.data.vo.PromoAction;
import ru.rambler.buyticket.data.vo.PromoActionList;
import ru.rambler.buyticket.data.vo.Counter;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.Place;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.data.vo.Record;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.goods.GoodsLabel;
import ru.rambler.buyticket.data.vo.concessions.ConcessionDetails;
import ru.rambler.buyticket.data.vo.concessions.ConcessionOffer;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatKind;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.api.model.ApiError;

/**
 * Stateless mapper: every method works only from its arguments and the builders it calls, so one
 * instance can be reused for any number of conversions.
 */
public class TicketDataMapper {

    /**
     * Produces one GoodsOrder per top-level group and, separately, a label for each group whose
     * label has visible text. For groups labelled "Snacks", "  " and null, the result has three
     * orders but one label, so labels do not line up with orders by index.
     */
    @NonNull
    public GoodsItem mapGoods(GoodsItemResponse response) {
        List<GoodsOrder> goodsOrders = new ArrayList<>();
        List<GoodsLabel> goodsLabels = new ArrayList<>();

        // A null response or a null group list gives a GoodsItem with two empty lists instead of
        // failing.
        if (response != null && response.getGroups() != null) {
            for (GoodsGroupResponse goodsGroup : response.getGroups()) {
                GoodsOrder goodsOrder = toGoodsOrder(goodsGroup);
                goodsOrders.add(goodsOrder);

                String label = goodsGroup.getLabel();
                // Trimming before the emptiness check drops whitespace-only labels, which
                // TextUtils.isEmpty alone would keep.
                if (label != null && !label.trim().isEmpty()) {
                    goodsLabels.add(GoodsLabel.newBuilder()
                            .setText(label)
                            .build());
                }
            }
        }

        return new GoodsItem(goodsOrders, goodsLabels);
    }

    /**
     * The group must be non-null. Its goods come from collectGoods, which merges the group's own
     * items with those of its direct subgroups.
     */
    @NonNull
    private GoodsOrder toGoodsOrder(GoodsGroupResponse group) {
        return GoodsOrder.newBuilder()
                .setOrderId(group.getOrderId())
                .setTitle(group.getTitle())
                .setDescription(group.getDescription())
                .setSelected(group.isSelected())
                .setGoods(collectGoods(group))
                .build();
    }

    /**
     * Flattens the group into one list: the group's own details first, in response order, then the
     * items of each subgroup. Items taken directly from the group keep their own title and
     * description, with no fallback applied.
     */
    @NonNull
    private List<Goods> collectGoods(GoodsGroupResponse goodsGroup) {
        List<Goods> goods = new ArrayList<>();

        List<DetailResponse> detailGoods = goodsGroup.getGoods();
        if (detailGoods != null) {
            for (DetailResponse detail : detailGoods) {
                goods.add(toDetail(detail));
            }
        }

        // Only one level of nesting is read here. collectGroupGoods does not look at a subgroup's
        // own subgroups, so items deeper down are not included.
        List<GoodsGroupResponse> subGroups = goodsGroup.getSubGroups();
        if (subGroups != null) {
            for (GoodsGroupResponse group : subGroups) {
                goods.addAll(collectGroupGoods(group));
            }
        }

        return goods;
    }

    /**
     * A null subgroup, or one without a goods list, adds nothing, so a null entry inside the
     * subgroup list is skipped rather than thrown on.
     */
    @NonNull
    private List<Goods> collectGroupGoods(@Nullable GoodsGroupResponse group) {
        List<Goods> goods = new ArrayList<>();

        if (group == null || group.getGoods() == null)
            return goods;

        // Group title and description are read once and serve as fallbacks for every item in this
        // subgroup.
        String title = group.getTitle();
        String description = group.getDescription();

        List<DetailResponse> details = group.getGoods();
        for (DetailResponse detail : details) {
            Goods newGoods = toDetail(detail);

            // TextUtils.isEmpty treats null and "" alike, so an item titled "" in a subgroup
            // titled "Drinks" ends up titled "Drinks". An item titled " " keeps its blank title.
            if (TextUtils.isEmpty(newGoods.getTitle()))
                newGoods.setTitle(title);

            if (TextUtils.isEmpty(newGoods.getDescription()))
                newGoods.setDescription(description);

            goods.add(newGoods);
        }

        return goods;
    }

    /**
     * The detail must be non-null, and its combo option group list must be non-null because
     * toComboOptionGroups iterates it without a check. Limits are optional: hasLimits guards each
     * dereference, and without limits the code is set to an empty string.
     */
    @NonNull
    private Goods toDetail(DetailResponse detailResponse) {
        boolean hasLimits = detailResponse.getLimits() != null;
        return Goods.newBuilder()
                .setId(detailResponse.getId())
                .setPrice(detailResponse.getPriceMajor() + detailResponse.getPriceMinor())
                .setName(detailResponse.getName())
                .setEnabled(detailResponse.isEnabled())
                .setFeatured(detailResponse.isFeatured())
                .setDescription(detailResponse.getDescription())
                .setCount(detailResponse.getCount())
                .setFixedTotal(detailResponse.getFixedTotal())
                .setPromo(detailResponse.isPromo())
                .setCommission(detailResponse.getCommission())
                .setTitle(detailResponse.getTitle())
                .setStock(detailResponse.getStock())
                .setComboOptionGroups(toComboOptionGroups(detailResponse.getComboOptionGroups()))
                .setCode(hasLimits ? detailResponse.getLimits().getCode() : "")
                .setMinCount(parseColor(hasLimits ? detailResponse.getLimits().getMinCount() : ""))
                .setMaxCount(parseColor(hasLimits ? detailResponse.getLimits().getMaxCount() : ""))
                .setImageUrl(detailResponse.getImageUrl())
                .build();
    }

    /**
     * Null or empty input returns Color.BLACK without parsing. Any other string goes to
     * Color.parseColor, which throws IllegalArgumentException for a value it cannot recognise.
     */
    private int parseColor(String color) {
        return (!TextUtils.isEmpty(color)) ? Color.parseColor(color) : Color.BLACK;
    }

    /**
     * Builds option groups in response order. The group list and each group's option list must be
     * non-null, since both are iterated without checks. Each option's limits fall back to the
     * group's limits when the option's own value is zero.
     */
    @NonNull
    public List<GoodsComboOptionGroup> toComboOptionGroups(List<ComboGroupResponse> comboGroups) {
        // One GoodsComboOptionGroup is added per ComboGroupResponse, and its options keep the
        // response order.
        List<GoodsComboOptionGroup> optionGroups = new ArrayList<>();
        for (ComboGroupResponse comboGroup : comboGroups) {
            List<GoodsComboOption> options = new ArrayList<>();
            List<ComboOptionResponse> optionResponses = comboGroup.getOptions();
            for (ComboOptionResponse option : optionResponses) {
                options.add(GoodsComboOption.newBuilder()
                        .setCode(option.getCode())
                        .setName(option.getName())
                        .setPrice(option.getPriceMajor() + option.getPriceMinor())
                        .setMaxSelect(option.getMaxSelect() == 0 ? comboGroup.getMaxSelect() : option.getMaxSelect())
                        .setSelectedCount(option.getMinCount() == 0 ? comboGroup.getMinSelect() : option.getMinCount())
                        .setMaxCount(option.getMaxCount())
                        .setSelected(Boolean.TRUE.equals(option.isSelected()))
                        .setDescription(option.getDescription())
                        .build());
            }

            String hint = comboGroup.getHint();
            // A group that needs exactly one choice (min 1, max 1) and has no hint gets the first
            // option's code as its hint. Such a group must have at least one option, because
            // get(0) on an empty list throws IndexOutOfBoundsException.
            if (comboGroup.getMinSelect() == 1 && comboGroup.getMaxSelect() == 1 && TextUtils.isEmpty(hint)) {
                hint = options.get(0).getCode();
            }

            // The group's name, code, limits and sort order are copied unchanged. Sorting by
            // sortOrder is not done here, so the list stays in response order.
            optionGroups.add(GoodsComboOptionGroup.newBuilder()
                    .setName(comboGroup.getName())
                    .setCode(comboGroup.getCode())
                    .setHint(hint)
                    .setRequired(comboGroup.isRequired())
                    .setMaxSelect(comboGroup.getMaxSelect())
                    .setMinSelect(comboGroup.getMinSelect())
                    .setOptions(options)
                    .setSortOrder(comboGroup.getSortOrder())
                    .build());
        }

        return optionGroups;
    }

    /**
     * The response and its organizer list must be non-null; the list is read twice, once for
     * mapping and once for the restriction scan. The venue therefore has either every organizer
     * mapped or a null organizer list, never a partial list.
     */
    @NonNull
    public Venue2 mapFanCheck(VenueResponse response) {
        List<Organizer> organizers;

        List<OrganizerResponse> organizerResponses = response.getOrganizers();

        // All organizers are mapped before the scan, hidden ones included, so when no restriction
        // is found the venue lists hidden organizers too.
        organizers = toSeatList(response.getOrganizers());

        for (OrganizerResponse organizer : organizerResponses) {
            // a visible organizer with a restriction drops the whole organizer list
            if (!organizer.isHidden() && !TextUtils.isEmpty(organizer.getRestriction())) {
                organizers = null;
                break;
            }
        }

        return new Venue2.VenueBuilder()
                .setName(response.getName())
                .setOrganizers(organizers).build();
    }

    /**
     * Keeps the input order and maps one Organizer per response. A null element makes toSeat
     * throw.
     */
    @NonNull
    public List<Organizer> toSeatList(@NonNull List<OrganizerResponse> hallSchemeResponse) {
        List<Organizer> organizers = new ArrayList<>();
        for (OrganizerResponse response : hallSchemeResponse) {
            organizers.add(toSeat(response));
        }
        return organizers;
    }

    /**
     * The website falls back to the site URL when the website is null or "". For example, website
     * "" with siteUrl "s" gives "s", while website "w" gives "w" whatever siteUrl holds.
     */
    @NonNull
    public Organizer toSeat(@NonNull OrganizerResponse organizerResponse) {
        return new Organizer.OrganizerBuilder()
                .setName(organizerResponse.getName())
                .setPhone(organizerResponse.getPhone())
                .setEmail(organizerResponse.getEmail())
                .setWebsite(!TextUtils.isEmpty(organizerResponse.getWebsite()) ?
                        organizerResponse.getWebsite() : organizerResponse.getSiteUrl())
                .build();
    }

    /**
     * Maps the response through mapHall, then uses the order's status as the place fragment and
     * its payment URL as the styles text. With a non-empty status, the basket gets a promo code,
     * the price tags built from the styles text, and the order as total. With an empty status, it
     * gets only the total.
     */
    @NonNull
    public Basket mapHallScheme(HallSchemeResponse response, String svg) {
        Order2 totalVo = mapHall(response);
        String promoCode = totalVo.getStatus();
        String text = totalVo.getPaymentUrl();

        if (!TextUtils.isEmpty(promoCode)) {

            // the filled svg is used only when both the template and the styles are present
            if (svg != null) {
                // With svg "<svg>$$$svg_place_in$$$<style>$$$svg_styles_in$$$</style></svg>",
                // status "P" and payment URL "S", the promo code becomes
                // "<svg>P<style>S</style></svg>". With a null svg or null styles, the promo code
                // stays the raw status.
                String placedSvg = svg.replace("$$$svg_place_in$$$", promoCode);
                if (text != null) {
                    promoCode = placedSvg.replace("$$$svg_styles_in$$$", text);
                }
            }

            // Price tags are built for every non-empty status, even when the svg was not filled,
            // and the styles text passed in may be null.
            List<TicketCount> priceTagsVo = TicketUtils.buildPriceTags(text, totalVo);

            return new Basket.BasketBuilder()
                    .setPromoCode(promoCode)
                    .setItems(priceTagsVo)
                    .setTotal(totalVo)
                    .build();
        } else {
            // A null or empty status skips both the svg filling and buildPriceTags, so the basket
            // has no promo code and no items.
            return new Basket.BasketBuilder()
                    .setTotal(totalVo)
                    .build();
        }
    }

    /**
     * Sectors and delivery must be non-null, because toSectorList and toDiscount dereference
     * them. The COVID notification may be null and then stays null.
     */
    @NonNull
    public Order2 mapHall(HallSchemeResponse hallSchemeResponse) {
        // The sector list goes through toSectorList, which iterates it without a null check.
        // Delivery is mapped into a Campaign through toDiscount, and the COVID notification
        // through toCovidNotification.
        return new Order2.OrderBuilder()
                .setId(hallSchemeResponse.getId())
                .setNumber(hallSchemeResponse.getNumber())
                .setTickets(toSectorList(hallSchemeResponse.getSectors()))
                .setPaid(hallSchemeResponse.isPaid())
                .setStatus(hallSchemeResponse.getStatus())
                .setPaymentUrl(hallSchemeResponse.getPaymentUrl())
                .setTotal(hallSchemeResponse.getTotal())
                .setCount(hallSchemeResponse.getCount())
                .setCurrency(hallSchemeResponse.getCurrency())
                .setBarcode(hallSchemeResponse.getBarcode())
                .setCancelled(hallSchemeResponse.isCancelled())
                .setCovidNotification(toCovidNotification(hallSchemeResponse.getCovidNotification()))
                .setDelivery(toDiscount(hallSchemeResponse.getDelivery()))
                .setConfirmed(hallSchemeResponse.getConfirmed())
                .build();
    }

    /**
     * Returns null for a null response. Otherwise it copies the fields and converts the agreements
     * through toCovidAgreements, which turns a missing agreement list into an empty one.
     */
    @Nullable
    private CovidNotification toCovidNotification(CovidNotificationResponse response) {

        if (response == null)
            return null;

        return new CovidNotification.CovidNotificationBuilder()
                .setId(response.getId())
                .setTitle(response.getTitle())
                .setTags(response.getTags())
                .setUrl(response.getUrl())
                .setDescription(response.getDescription())
                .setAgreements(toCovidAgreements(response.getAgreements()))
                .build();
    }

    /**
     * A null agreement list gives an empty list, so the notification always carries an agreement
     * list that can be iterated. Elements are mapped in order and must be non-null.
     */
    @NonNull
    private List<CovidAgreement> toCovidAgreements(List<CovidAgreementResponse> agreements) {
        List<CovidAgreement> covidAgreements = new ArrayList<>();

        if (agreements != null) {
            for (CovidAgreementResponse response : agreements) {
                covidAgreements.add(toCovidAgreement(response));
            }
        }

        return covidAgreements;
    }

    /**
     * Every mapped agreement starts with agreed set to false, whatever the response contained.
     */
    @NonNull
    private CovidAgreement toCovidAgreement(CovidAgreementResponse response) {
        return new CovidAgreement.CovidAgreementBuilder()
                .setText(response.getText())
                .setRequired(response.isRequired())
                .setDescription(response.getDescription())
                .setAgreed(false)
                .build();
    }

    /**
     * The list must be non-null. Each sector is converted by mapLevelScheme, keeping the response
     * order.
     */
    @NonNull
    public List<SeatPlan> toSectorList(@NonNull List<SectorResponse> hallRowResponse) {
        List<SeatPlan> sectors = new ArrayList<>();

        for (SectorResponse response : hallRowResponse) {
            sectors.add(mapLevelScheme(response));
        }

        return sectors;
    }

    /**
     * Seats, rows, places and location must be non-null: toRouteList, toSeatRowList and
     * toPlaceList iterate their lists and toLocation dereferences its argument. The response rows
     * go to setSectors and the response labels go to setRows, as the builder calls show.
     */
    @NonNull
    public SeatPlan mapLevelScheme(SectorResponse response) {
        return new SeatPlan.SeatPlanBuilder()
                .setId(response.getId())
                .setSeats(toRouteList(response.getSeats()))
                .setName(response.getName())
                .setRowCount(response.getRowCount())
                .setColumnCount(response.getColumnCount())
                .setSectorCount(response.getSectorCount())
                .setHasFloor(response.isHasFloor())
                .setSectors(toSeatRowList(response.getRows()))
                .setRows(response.getLabels())
                .setLegend(response.getScreen())
                .setPlaces(toPlaceList(response.getPlaces()))
                .setLocation(toLocation(response.getLocation()))
                .setLevelCount(response.getLevelCount())
                .build();
    }

    /**
     * No null check: a null list throws NullPointerException, and each element is mapped in order
     * by toPlace.
     */
    public List<Place> toPlaceList(List<PlaceResponse> hallsResponse) {
        List<Place> halls = new ArrayList<>();
        for (PlaceResponse response : hallsResponse) {
            halls.add(toPlace(response));
        }
        return halls;
    }

    /**
     * Copies name, title and description; the argument must be non-null.
     */
    public Place toPlace(PlaceResponse hallResponse) {
        return new Place.PlaceBuilder()
                .setName(hallResponse.getName())
                .setTitle(hallResponse.getTitle())
                .setDescription(hallResponse.getDescription())
                .build();
    }

    /**
     * Copies name, coordinates and radius; the location must be non-null. The address and URL stay
     * unset here and are filled only by toLink.
     */
    public VenueLocation toLocation(LocationResponse location) {
        return new VenueLocation.VenueLocationBuilder()
                .setName(location.getName())
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude())
                .setRadius(location.getRadius())
                .build();
    }

    /**
     * Maps each route to a seat in order; the list and its elements must be non-null.
     */
    @NonNull
    public List<Seat2> toRouteList(@NonNull List<RouteResponse> routeResponses) {
        List<Seat2> seats = new ArrayList<>();

        for (RouteResponse response : routeResponses) {
            seats.add(toRoute(response));
        }

        return seats;
    }

    /**
     * The free-text status is converted by toAvailability, so unknown or empty statuses become
     * TicketAvailability.NONE instead of failing.
     */
    @NonNull
    public Seat2 toRoute(RouteResponse response) {
        return new Seat2.SeatBuilder()
                .setId(response.getId())
                .setSectorId(response.getSectorId())
                .setRowName(response.getRowName())
                .setSeatNumber(response.getSeatNumber())
                .setRowIndex(response.getRowIndex())
                .setColumnIndex(response.getColumnIndex())
                .setLockedBy(response.getLockedBy())
                .setReserved(response.isReserved())
                .setStatus(toAvailability(response.getStatus()))
                .build();
    }

    /**
     * Converts each seat row in order; the list and its elements must be non-null.
     */
    @NonNull
    public List<PlaceType> toSeatRowList(@NonNull List<SeatRowResponse> seatRowsResponse) {
        List<PlaceType> seatRows = new ArrayList<>();

        for (SeatRowResponse response : seatRowsResponse) {
            seatRows.add(toSeatRow(response));
        }

        return seatRows;
    }

    /**
     * The row type must be non-null because toSeatType switches on it. Ticket types may be null,
     * since toTicketTypes returns an empty list for them.
     */
    @NonNull
    public PlaceType toSeatRow(SeatRowResponse response) {
        return new PlaceType.PlaceTypeBuilder()
                .setName(response.getName())
                .setTitle(response.getTitle())
                .setSeatKind(toSeatType(response.getType()))
                .setPrice(response.getPrice())
                .setDescription(response.getDescription())
                .setNote(response.getNote())
                .setLabel(response.getLabel())
                .setColor(response.getColor())
                .setAvailable(response.isAvailable())
                .setCount(response.getCount())
                .setCategory(response.getCategory())
                .setTicketTypes(toTicketTypes(response.getTicketTypes()))
                .build();
    }

    /**
     * Matching is exact and case-sensitive, so "Vip" gives VIP but "vip" or any other unlisted
     * string gives COMMON. A null type throws NullPointerException, because switching on a null
     * String does.
     */
    @NonNull
    private SeatKind toSeatType(@NonNull String type) {
        switch (type) {
            case "ForDisabled":
                return SeatKind.FORDISABLED;
            case "Vip":
                return SeatKind.VIP;
            case "Sofa":
                return SeatKind.SOFA;
            default:
                return SeatKind.COMMON;
        }
    }

    /**
     * The argument is dereferenced without a check. mapOrder tests the campaign for null before
     * calling this, while mapHall passes the delivery straight in.
     */
    public Campaign toDiscount(DiscountResponse discountInfoResponse) {
        return new Campaign.CampaignBuilder()
                .setCode(discountInfoResponse.getCode())
                .setSubtitle(discountInfoResponse.getSubtitle())
                .setTitle(discountInfoResponse.getTitle())
                .build();
    }

    /**
     * A null list gives an empty list. Otherwise each entry is mapped in order through
     * toTicketType.
     */
    @NonNull
    public List<TicketType> toTicketTypes(List<TicketTypeResponse> ticketInfoListResponse) {
        if (ticketInfoListResponse == null) {
            return new ArrayList<>();
        }
        List<TicketType> ticketTypes = new ArrayList<>();
        for (TicketTypeResponse response : ticketInfoListResponse) {
            ticketTypes.add(toTicketType(response));
        }
        return ticketTypes;
    }

    /**
     * Copies the response fields one to one; the argument must be non-null.
     */
    public TicketType toTicketType(TicketTypeResponse response) {
        return new TicketType.TicketTypeBuilder()
                .setName(response.getName())
                .setDescription(response.getDescription())
                .setCode(response.getCode())
                .setPrice(response.getPrice())
                .setDiscount(response.getDiscount())
                .setFee(response.getFee())
                .setCurrency(response.getCurrency())
                .setNote(response.getNote())
                .setAvailable(response.isAvailable())
                .setSymbol(response.getSymbol())
                .setBundled(response.isBundled())
                .build();
    }

    /**
     * Venue, seat and event must be non-null. toBrand, toTripVo and toPerformance all dereference their
     * argument.
     */
    public Reservation mapSessionInfo(PricingResponse response) {
        // toBrand and toPerformance return null for a null venue or event, while toTripVo
        // dereferences the seat at once and so needs a non-null seat.
        return new Reservation.ReservationBuilder()
                .setVenue(toBrand(response.getVenue()))
                .setSeat(toTripVo(response.getSeat()))
                .setEvent(toPerformance(response.getEvent()))
                .build();
    }

    /**
     * The numeric id is cast to long. The zone string is wrapped in a Zone that carries only a
     * name, and the identification type and mode are passed together in a single builder call.
     */
    public Seat toTripVo(TripResponse response) {
        return new Seat.SeatBuilder()
                .setName(response.getName())
                .setTitle(response.getTitle())
                .setAvailable(response.getAvailable())
                .setId((long) response.getId())
                .setReserved(response.getReserved())
                .setRow(response.getRow())
                .setZone(new Zone.ZoneBuilder().setName(response.getZone()).build())
                .setCount(response.getCount())
                .setPrice(response.getPrice())
                .setSchemeType(response.getSchemeType())
                .setHallId(response.getHallId())
                .setPersonalized(response.isPersonalized())
                .setIdentification(response.getIdentificationType(), response.getIdentificationMode())
                .build();
    }

    /**
     * Returns null for a null response. minAge is parsed by parseIntOr with 60 as the fallback:
     * "12" gives 12, while "12+", "" or null give 60. The organizer and schedule are optional,
     * because toCountry and toRegion return null for null input.
     */
    public Event2 toPerformance(PerformanceResponse performanceResponse) {
        return performanceResponse == null ? null : new Event2.EventBuilder()
                .setId(performanceResponse.getId())
                .setTypeName(performanceResponse.getType())
                .setTitle(performanceResponse.getTitle())
                .setSubtitle(performanceResponse.getSubtitle())
                .setMinAge(parseIntOr(performanceResponse.getMinAge(), 60))
                .setMaxAge(performanceResponse.getMaxAge())
                .setDescription(performanceResponse.getDescription())
                .setRating(performanceResponse.getRating())
                .setImageUrl(performanceResponse.getImageUrl())
                .setStartDate(performanceResponse.getStartDate())
                .setEndDate(performanceResponse.getEndDate())
                .setAgeRestriction(performanceResponse.getAgeRestriction())
                .setCity(performanceResponse.getCity())
                .setCountry(performanceResponse.getCountry())
                .setGenre(performanceResponse.getGenre())
                .setSubgenre(performanceResponse.getSubgenre())
                .setUrl(performanceResponse.getUrl())
                .setOrganizer(toCountry(performanceResponse.getOrganizer()))
                .setSchedule(toRegion(performanceResponse.getSchedule()))
                .setShortDescription(performanceResponse.getShortDescription())
                .setNote(performanceResponse.getNote())
                .build();
    }

    /**
     * Active and refundable flags are copied; the policy must be non-null because toAgreement
     * dereferences it.
     */
    public TicketOptions mapOrderAnalytics(VendorResponse vendorResponse) {
        return new TicketOptions.TicketOptionsBuilder()
                .setActive(vendorResponse.getActive())
                .setPolicy(toAgreement(vendorResponse.getPolicy()))
                .setRefundable(vendorResponse.getRefundable())
                .build();
    }

    /**
     * Copies name and description; the argument must be non-null.
     */
    public Record toAgreement(AgreementResponse response) {
        return new Record.RecordBuilder()
                .setName(response.getName())
                .setDescription(response.getDescription())
                .build();
    }

    /**
     * Reads name, active flag and code from the payment request into a coupon; the argument must
     * be non-null.
     */
    public Coupon mapCoupon(PaymentRequest networkResponse) {
        return new Coupon.CouponBuilder()
                .setName(networkResponse.getName())
                .setActive(networkResponse.isActive())
                .setCode(networkResponse.getCode())
                .build();
    }

    /**
     * The cart carries the API error, if any, as an ApiException. The payment is the order and
     * must be non-null.
     */
    public Checkout mapCheckout(OrderResponse orderResponse) {
        // mapOrder returns an unbuilt builder, so build() is called here to finish the payment. A
        // missing or non-positive cart error leaves the cart null.
        return new Checkout.CheckoutBuilder()
                .setCart(toApiException(orderResponse.getCart()))
                .setPayment(mapOrder(orderResponse.getPayment()).build())
                .build();
    }

    /**
     * Discounts, locations and passenger names must be non-null lists, because their converters
     * iterate without checks. Promo actions, tickets and concessions tolerate null and become
     * empty. The response URL is used for both the url and the paymentUrl fields.
     */
    public PaymentType toSession(SessionResponse sessionResponse) {
        return new PaymentType.PaymentTypeBuilder()
                .setCode(sessionResponse.getCode())
                .setSelected(sessionResponse.isSelected())
                .setDescription(sessionResponse.getDescription())
                .setImageUrl(sessionResponse.getImageUrl())
                .setHintUrl(sessionResponse.getHintUrl())
                .setName(sessionResponse.getName())
                .setTag(sessionResponse.getTag())
                .setIconName(sessionResponse.getIconName())
                .setCommission(sessionResponse.getCommission())
                .setCommissionFixed(sessionResponse.getCommissionFixed())
                .setMinAmount(sessionResponse.getMinAmount())
                .setMaxAmount(sessionResponse.getMaxAmount())
                .setDiscounts(toDirectionList(sessionResponse.getDiscounts()))
                .setLocations(toLinkList(sessionResponse.getLocations()))
                .setPassengerNames(toTagList(sessionResponse.getPassengerNames()))
                .setCardTypes(sessionResponse.getCardTypes())
                .setLimit(sessionResponse.getLimit())
                .setEnabled(sessionResponse.isEnabled())
                .setRequiresCard(sessionResponse.isRequiresCard())
                .setOnline(sessionResponse.isOnline())
                .setPromoActions(toDetailsVo(sessionResponse.getPromoActions()))
                .setTickets(toSubtitles(sessionResponse.getTickets()))
                .setConcessions(toConcessions(sessionResponse.getConcessions()))
                .setUrl(sessionResponse.getUrl())
                .setPaymentUrl(sessionResponse.getUrl())
                .setNote(sessionResponse.getNote())
                .setPrice(sessionResponse.getPrice())
                .setDiscountPrice(sessionResponse.getDiscountPrice())
                .build();
    }

    /**
     * Only the status is copied; every other field of the new Response2 keeps its default.
     */
    public Response2 mapPhoneVerification(ExtraInfoResponse extraInfoResponse) {
        Response2 orderExtraInfo = new Response2();
        orderExtraInfo.setStatus(extraInfoResponse.getStatus());
        return orderExtraInfo;
    }

    /**
     * Copies status, count and text; the argument must be non-null.
     */
    public Counter mapCounter(AboutResponse aboutResponse) {
        return new Counter.CounterBuilder()
                .setStatus(aboutResponse.getStatus())
                .setCount(aboutResponse.getCount())
                .setText(aboutResponse.getText())
                .build();
    }


    /**
     * Only a positive code yields an exception. A null error or a code of 0 or below gives null,
     * while code 5 with message "m" gives ApiException(5, "m").
     */
    @Nullable
    public ApiException toApiException(@Nullable ApiError error) {
        return error == null || error.getCode() <= 0 ? null
                : new ApiException(error.getCode(), error.getMessage());
    }

    /**
     * Returns the builder rather than a built Order3, so callers can set more fields before
     * build(), as mapCheckout does. Payment types, prices, passenger names and contact info must
     * be non-null; the venue, COVID notification and campaign may be null.
     */
    public Order3.Order3Builder mapOrder(EventResponse eventResponse) {
        return new Order3.Order3Builder()
                .setId(eventResponse.getId())
                .setTitle(eventResponse.getTitle())
                .setSubtitle(eventResponse.getSubtitle())
                .setImageUrl(eventResponse.getImageUrl())
                .setStartDate(eventResponse.getStartDate())
                .setEndDate(eventResponse.getEndDate())
                .setCity(eventResponse.getCity())
                .setCountry(eventResponse.getCountry())
                .setGenre(eventResponse.getGenre())
                .setSubgenre(eventResponse.getSubgenre())
                .setAgeRestriction(eventResponse.getAgeRestriction())
                .setPaymentTypes(toSessionList(eventResponse.getPaymentTypes()))
                .setMinAge(eventResponse.getMinAge())
                .setVenue(toBrand(eventResponse.getVenue()))
                .setMaxAge(eventResponse.getMaxAge())
                .setActive(eventResponse.isActive())
                .setDescription(eventResponse.getDescription())
                .setRating(eventResponse.getRating())
                .setHallId(eventResponse.getHallId())
                .setDuration(eventResponse.getDuration())
                .setHallName(eventResponse.getHallName())
                .setPrices(toDirectionList(eventResponse.getPrices()))
                .setPassengerNames(toTagList(eventResponse.getPassengerNames()))
                .setLanguage(eventResponse.getLanguage())
                .setNote(eventResponse.getNote())
                .setContactInfo(toCity(eventResponse.getContactInfo()))
                .setConcessions(toConcessions(eventResponse.getConcessions()))
                .setSessionId(eventResponse.getSessionId())
                .setTicketCount(eventResponse.getTicketCount())
                .setMinTickets(eventResponse.getMinTickets())
                .setMaxTickets(eventResponse.getMaxTickets())
                .setLimit(eventResponse.getLimit())
                .setPromoValid(eventResponse.isPromoValid())
                .setBonusCardAvailable(eventResponse.isBonusCardAvailable())
                .setNewsSubscribed(eventResponse.isNewsSubscribed())
                .setCovidNotification(toCovidNotification(eventResponse.getCovidNotification()))
                .setNumber(eventResponse.getNumber())
                .setTotal(eventResponse.getTotal())
                .setBonusPoints(eventResponse.getBonusPoints())
                .setBonus(eventResponse.isBonus())
                .setBonusCard(eventResponse.getBonusCard())
                .setCampaign(eventResponse.getCampaign() != null ? toDiscount(eventResponse.getCampaign()) : null);
    }

    /**
     * Copies the four name and email fields; the contact info must be non-null.
     */
    public ContactInfo2 toCity(ContactInfoResponse cityResponse) {
        return new ContactInfo2.ContactInfoBuilder()
                .setFirstName(cityResponse.getFirstName())
                .setLastName(cityResponse.getLastName())
                .setMiddleName(cityResponse.getMiddleName())
                .setEmail(cityResponse.getEmail())
                .build();
    }

    /**
     * Maps each price entry in order; the list and its elements must be non-null.
     */
    @NonNull
    public List<Price2> toDirectionList(@NonNull List<DirectionResponse> directionResponses) {
        List<Price2> directions = new ArrayList<>();

        for (DirectionResponse directionResponse : directionResponses) {
            directions.add(toDirection(directionResponse));
        }

        return directions;
    }

    /**
     * Each link becomes a VenueLocation with address and URL. The list must be non-null.
     */
    @NonNull
    private List<VenueLocation> toLinkList(@NonNull List<LinkResponse> directionResponses) {
        List<VenueLocation> directions = new ArrayList<>();

        for (LinkResponse linkResponse : directionResponses) {
            directions.add(toLink(linkResponse));
        }

        return directions;
    }

    /**
     * Maps each session to a payment type in order through toSession; the list must be non-null.
     */
    @NonNull
    public List<PaymentType> toSessionList(@NonNull List<SessionResponse> sessionResponses) {
        List<PaymentType> paymentTypes = new ArrayList<>();

        for (SessionResponse sessionResponse : sessionResponses) {
            paymentTypes.add(toSession(sessionResponse));
        }

        return paymentTypes;
    }

    /**
     * A null list gives an empty list; otherwise each entry becomes a Ticket2 in order.
     */
    @NonNull
    private List<Ticket2> toSubtitles(List<SubtitleResponse> subtitleResponses) {

        if (subtitleResponses == null)
            return new ArrayList<>();

        List<Ticket2> ticketInfoList = new ArrayList<>();

        for (SubtitleResponse subtitleResponse : subtitleResponses) {
            ticketInfoList.add(toSubtitle(subtitleResponse));
        }

        return ticketInfoList;
    }

    /**
     * The price is optional because toPosition returns null for null.
     */
    @NonNull
    private Ticket2 toSubtitle(SubtitleResponse subtitleResponse) {
        Ticket2 ticket = Ticket2.builder()
                .setId(subtitleResponse.getId())
                .setEmail(subtitleResponse.getEmail())
                .setTitle(subtitleResponse.getTitle())
                .setDescription(subtitleResponse.getDescription())
                .setImageUrl(subtitleResponse.getImageUrl())
                .setUrl(subtitleResponse.getUrl())
                .setAddress(subtitleResponse.getAddress())
                .setPrice(toPosition(subtitleResponse.getPrice()))
                .setPhone(subtitleResponse.getPhone())
                .setLatitude(subtitleResponse.getLatitude())
                .setLongitude(subtitleResponse.getLongitude())
                .build();
        // The builder has no type; the ticket's own type is set here.
        ticket.setType(subtitleResponse.getType() != null ? toTicketType(subtitleResponse.getType()) : null);
        // A null response type leaves the ticket type null, while a present one goes through
        // toTicketType.
        return ticket;
    }

    /**
     * Returns null when there is no price, so a ticket can carry no amount instead of a zero
     * value.
     */
    @Nullable
    private Amount toPosition(PositionResponse positionResponse) {
        if (positionResponse == null)
            return null;

        return Amount.builder()
                .setCurrency(positionResponse.getCurrency())
                .setValue(positionResponse.getValue())
                .build();
    }

    /**
     * A null container or a null inner list both give an empty PromoActionList, so callers get an
     * object in either case.
     */
    @NonNull
    private PromoActionList toDetailsVo(@Nullable PromoActionListResponse details) {
        if (details == null)
            return new PromoActionList();

        List<PromoActionResponse> list = details.getPromoActions();
        if (list == null)
            return new PromoActionList();

        // The output list is presized to the input size, since every promo action maps to exactly
        // one entry.
        List<PromoAction> detailsVo = new ArrayList<>(list.size());
        for (PromoActionResponse promoActionResponse : list) {
            detailsVo.add(toPromoAction(promoActionResponse));
        }

        return new PromoActionList(detailsVo);
    }

    /**
     * The "more details" block takes its subtitle from buildDetailHtml and the body from the
     * response, and always ends with the same fixed Russian footer literal.
     */
    @NonNull
    private PromoAction toPromoAction(PromoActionResponse promoActionResponse) {
        return new PromoAction.PromoActionBuilder()
                .setId(promoActionResponse.getId())
                .setTitle(promoActionResponse.getTitle())
                .setDescription(promoActionResponse.getDescription())
                .setMoreDetails(new PromoActionMoreDetails.PromoActionMoreDetailsBuilder()
                        .setTitle(promoActionResponse.getMoreTitle())
                        .setSubtitle(buildDetailHtml(promoActionResponse))
                        .setBody(promoActionResponse.getBody())
                        .setFooter("Понятно")
                        .build())
                .build();
    }

    /**
     * Builds the subtitle as the prefix plus a space, followed by an anchor when a link URL is
     * present. Null parts become "" first, and the URL gets an http scheme when it lacks one.
     */
    @NonNull
    private String buildDetailHtml(PromoActionResponse promoActionResponse) {
        String detailPrefix = nullToEmpty(promoActionResponse.getPrefix());
        String detailLinkText = nullToEmpty(promoActionResponse.getLinkText());
        String detailLinkUrl = withHttpScheme(nullToEmpty(promoActionResponse.getLinkUrl()));

        // The prefix and a space are always written, so with nothing else present the result is "
        // ".
        StringBuilder builder = new StringBuilder(detailPrefix + " ");

        boolean valid = !TextUtils.isEmpty(detailLinkUrl);
        boolean linkText = !TextUtils.isEmpty(detailLinkText);

        if (valid && linkText) {
            builder.append("<a href=\"" + detailLinkUrl + "\">" + detailLinkText + "</a>");
        } else if (valid && !linkText) {
            builder.append("<a href=\"" + detailLinkUrl + "\">" + detailLinkUrl + "</a>");
        }
        return builder.toString();
    }

    /**
     * Copies amount, currency and description; the argument must be non-null.
     */
    @NonNull
    public Price2 toDirection(DirectionResponse directionResponse) {
        return new Price2.PriceBuilder()
                .setAmount(directionResponse.getAmount())
                .setCurrency(directionResponse.getCurrency())
                .setDescription(directionResponse.getDescription())
                .build();
    }

    /**
     * Unlike toLocation, this fills address and URL and leaves the radius unset.
     */
    private VenueLocation toLink(LinkResponse linkResponse) {
        return new VenueLocation.VenueLocationBuilder()
                .setName(linkResponse.getName())
                .setLatitude(linkResponse.getLatitude())
                .setLongitude(linkResponse.getLongitude())
                .setAddress(linkResponse.getAddress())
                .setUrl(linkResponse.getUrl())
                .build();
    }

    /**
     * Converts each passenger name in order; the list must be non-null.
     */
    @NonNull
    public List<PassengerName> toTagList(@NonNull List<PassengerNameResponse> tagNetworkResponse) {
        List<PassengerName> tagVoList = new ArrayList<>();

        for (PassengerNameResponse response : tagNetworkResponse) {
            tagVoList.add(toTag(response));
        }

        return tagVoList;
    }

    /**
     * Copies first and last name; the argument must be non-null.
     */
    public PassengerName toTag(PassengerNameResponse response) {
        return new PassengerName.PassengerNameBuilder()
                .setFirstName(response.getFirstName())
                .setLastName(response.getLastName())
                .build();
    }

    /**
     * Copies the enabled flag and the value; the argument must be non-null.
     */
    public Setting toSeller(SettingResponse response) {
        return new Setting.SettingBuilder()
                .setEnabled(response.isEnabled())
                .setValue(response.getValue())
                .build();
    }

    /**
     * A null list gives an empty result. Each concession's items are converted by
     * toConcessionItems, which also tolerates null.
     */
    @NonNull
    public List<ConcessionOffer> toConcessions(List<ConcessionResponse> response) {
        List<ConcessionOffer> result = new ArrayList<>();
        if (response == null) {
            return result;
        }
        for (ConcessionResponse item : response) {
            result.add(new ConcessionOffer.ConcessionOfferBuilder()
                    .setName(item.getName())
                    .setQuantity(item.getQuantity())
                    .setPrice(item.getPrice())
                    .setFee(item.getFee())
                    .setItems(toConcessionItems(item.getItems()))
                    .build()
            );
        }
        return result;
    }

    /**
     * A null item list gives an empty list, so every ConcessionOffer carries a list that can be
     * iterated.
     */
    @NonNull
    private List<ConcessionDetails> toConcessionItems(List<ConcessionItemResponse> response) {
        List<ConcessionDetails> details = new ArrayList<>();
        if (response == null) {
            return details;
        }
        for (ConcessionItemResponse item : response) {
            details.add(ConcessionDetails.newBuilder()
                    .setName(item.getName())
                    .setCount(item.getCount())
                    .build());
        }
        return details;
    }

    /**
     * Null gives null; otherwise only the name and URL are copied.
     */
    public Owner toRegion(RegionResponse schedule) {
        return schedule == null ? null : new Owner.OwnerBuilder()
                .setName(schedule.getName())
                .setUrl(schedule.getUrl())
                .build();
    }

    /**
     * Null gives null; otherwise only the first and last names are copied.
     */
    public Person toCountry(CountryResponse organizer) {
        return organizer == null ? null : new Person.PersonBuilder()
                .setFirstName(organizer.getFirstName())
                .setLastName(organizer.getLastName())
                .build();
    }

    /**
     * Null gives null. The timestamp is passed through TicketUtils.getNotPastTime before being
     * stored, while every other field is copied as is.
     */
    public Venue toBrand(BrandResponse venueResponse) {
        return venueResponse == null ? null : new Venue.VenueBuilder()
                .setId(venueResponse.getId())
                .setTypeName(venueResponse.getTypeName())
                .setAddress(venueResponse.getAddress())
                .setCity(venueResponse.getCity())
                .setPhone(venueResponse.getPhone())
                .setWebsite(venueResponse.getWebsite())
                .setDescription(venueResponse.getDescription())
                .setTimestamp(TicketUtils.getNotPastTime(venueResponse.getTimestamp()))
                .setLatitude(venueResponse.getLatitude())
                .setLongitude(venueResponse.getLongitude())
                .setOpen(venueResponse.isOpen())
                .setRating(venueResponse.getRating())
                .setName(venueResponse.getName())
                .build();
    }

    public int parseIntOr(String intString, int defaultValue) {
        // Only strings made entirely of ASCII digits are parsed, so "-5", " 7" and "3.0" fall back
        // to the default. A digit string too large for int, such as "99999999999", still matches
        // the pattern and makes Integer.parseInt throw NumberFormatException.
        return !TextUtils.isEmpty(intString) && intString.matches("[0-9]+") ?
                Integer.parseInt(intString) : defaultValue;
    }

    private String withHttpScheme(String url) {
        if (TextUtils.isEmpty(url)) return url;

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Matching ignores case, so "AVAILABLE" and "available" both give AVAILABLE. Null, empty and
     * unrecognised statuses all give NONE.
     */
    private TicketAvailability toAvailability(String statusResponse) {
        if (TextUtils.isEmpty(statusResponse)) {
            return TicketAvailability.NONE;
        } else if (statusResponse.equalsIgnoreCase("available")) {
            return TicketAvailability.AVAILABLE;
        } else if (statusResponse.equalsIgnoreCase("notAvailable")) {
            return TicketAvailability.NOT_AVAILABLE;
        } else if (statusResponse.equalsIgnoreCase("blockedByCoronavirus")) {
            return TicketAvailability.BLOCKED_BY_COVID;
        } else {
            return TicketAvailability.NONE;
        }
    }

    /**
     * Replaces null with "" so buildDetailHtml can concatenate and test strings without null
     * checks.
     */
    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
