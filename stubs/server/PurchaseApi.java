package server;

import static server.StandInServer.obj;
import static server.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Catalog.BonusCard;
import server.Catalog.City;
import server.Catalog.Combo;
import server.Catalog.Event;
import server.Catalog.Goods;
import server.Catalog.GoodsGroup;
import server.Catalog.Hall;
import server.Catalog.Level;
import server.Catalog.PaymentType;
import server.Catalog.Place;
import server.Catalog.Promo;
import server.Catalog.Row;
import server.Catalog.Sector;
import server.Catalog.Show;
import server.Catalog.User;
import server.Ledger.Order;
import server.StandInServer.Call;
import server.StandInServer.Failure;
import server.StandInServer.Reply;

/**
 * The purchase API (paths v1/...): a session's hall, levels and goods, orders with their seats,
 * goods, promo code, bonuses and payment, phone checks and bonus cards.
 */
final class PurchaseApi {

    private static final int MAX_TICKETS = 10;
    private static final int MAX_GOODS = 10;
    /** The error code of a bonus card refused for its number or PIN. */
    private static final int CARD_REFUSED = 82;
    /** The width of a seat on the app's seat map, the step between seats of a row and between rows. */
    private static final int SEAT = 7;
    private static final int SEAT_STEP = 8;
    private static final int ROW_STEP = 10;

    private final StandInServer server;
    private final Catalog data;
    private final Ledger ledger;

    PurchaseApi(StandInServer server) {
        this.server = server;
        this.data = server.data;
        this.ledger = server.ledger;
    }

    void register() {
        server.route("GET", "v1/sessions/(\\d+)", this::sessionInfo);
        server.route("GET", "v1/sessions/(\\d+)/hall", this::hall);
        server.route("GET", "v1/sessions/(\\d+)/levels", this::levels);
        server.route("GET", "v1/sessions/(\\d+)/goods", this::goods);
        server.route("GET", "v1/events/(\\d+)/personalization", this::personalization);
        server.route("POST", "v1/fans/check", this::checkFans);
        server.route("POST", "v1/orders", this::createOrder);
        server.route("PUT", "v1/orders/([^/]+)/goods", this::updateGoods);
        server.route("PUT", "v1/orders/([^/]+)/bonuscard", this::useBonusCard);
        server.route("PUT", "v1/orders/([^/]+)/promocode", this::applyPromo);
        server.route("DELETE", "v1/orders/([^/]+)/promocode", call -> {
            Order order = ledger.openOrder(call.arg(1));
            order.promo = null;
            return checkout(null, order, call);
        });
        server.route("PUT", "v1/orders/([^/]+)/bonus", this::useBonus);
        server.route("DELETE", "v1/orders/([^/]+)/bonus", call -> {
            Order order = ledger.openOrder(call.arg(1));
            order.bonus = false;
            return checkout(null, order, call);
        });
        server.route("GET", "v1/orders/([^/]+)/analytics", this::analytics);
        server.route("POST", "v1/orders/([^/]+)/payment", this::pay);
        server.route("DELETE", "v1/orders/([^/]+)", this::cancel);
        server.route("PUT", "v1/orders/([^/]+)/liveticket", this::liveTicket);
        server.route("PUT", "v1/phone", this::sendSms);
        server.route("POST", "v1/phone/verification", this::verifyPhone);
        server.route("GET", "v1/bonuscards", this::bonusCards);
        server.route("POST", "v1/bonuscards", this::addBonusCard);
        server.route("DELETE", "v1/bonuscards/([^/]+)", this::removeBonusCard);
        server.route("PUT", "v1/bonuscards/([^/]+)/default", this::setDefaultBonusCard);
        server.route("GET", "pay/([^/]+)", this::cardPage);
        server.route("POST", "pay/([^/]+)", this::payByCard);
        server.route("GET", "pay/([^/]+)/result", call -> page("<p>Оплата заказа завершена</p>"));
    }

    private Show show(long id) {
        Show show = data.show(id);
        if (show == null) {
            throw new Failure(404, 404, "Сеанс не найден");
        }
        return show;
    }

    // Sessions

    /**
     * The session as the purchase screens read it. Its "price" holds the start (epoch seconds) and
     * its "count" the UTC offset in minutes, as the app's date formatting reads them; "title" is
     * the price to show, "row" the format, "zone" the place's name and "hallId" the id under which
     * v1/sessions/{id}/levels serves the session's hall (the session's own id).
     */
    private Object sessionInfo(Call call) {
        Show show = show(call.id(1));
        Hall hall = data.hall(show.hall);
        Event event = data.event(show.event);
        City city = data.cityOf(show);
        boolean reserved = ledger.openOrderOf(show.id, call.device()) != null;
        JsonObject session = obj("id", show.id, "name", hall.name, "title", String.format("от %.0f ₽", lowest(show)),
                "available", show.start > Ledger.now() && ledger.freeSeats(show) > 0, "reserved", reserved,
                "row", show.format, "zone", data.placeOf(show).title, "count", city.utcOffset, "price", show.start,
                "schemeType", hall.scheme, "hallId", show.id, "personalized", !event.personalFields.isEmpty(),
                "identificationType", event.fanId != null ? 1 : 0,
                "identificationMode", event.fanId == null ? null : "required".equals(event.fanId) ? 1 : 2);
        return obj("venue", venue(data.placeOf(show), show), "seat", session, "event", performance(event, show));
    }

    private static double lowest(Show show) {
        double lowest = Double.MAX_VALUE;
        for (double price : show.prices.values()) {
            lowest = Math.min(lowest, price);
        }
        return lowest;
    }

    /**
     * The seats the caller may not take: those other orders hold. The caller's own open order on
     * the session is given up when it orders again, so its seats count as free.
     */
    private Set<String> taken(Show show, Call call) {
        return ledger.takenSeats(show.id, ledger.openOrderOf(show.id, call.device()));
    }

    /**
     * The hall of the session: each sector as a plan of its own, with its seats and the price
     * category of each level in it. "count" is the most places one order may take.
     */
    private Object hall(Call call) {
        Show show = show(call.id(1));
        Hall hall = data.hall(show.hall);
        Set<String> taken = taken(show, call);
        Order own = ledger.openOrderOf(show.id, call.device());
        List<JsonObject> sectors = new ArrayList<>();
        for (Sector sector : hall.sectors) {
            sectors.add(plan(show, hall, Collections.singletonList(sector), taken, own, sector.id, sector.name));
        }
        return obj("id", String.valueOf(hall.id), "number", hall.name, "sectors", sectors, "paid", false,
                "total", lowest(show), "count", Math.min(MAX_TICKETS, ledger.freeSeats(show)), "currency", "RUB",
                "cancelled", false, "covidNotification", notice(data.event(show.event)), "delivery", data.delivery);
    }

    /**
     * The plan of one sector of the session's hall (withPrice names it), or of the whole hall (its
     * seated sectors side by side, else its floors) when none is named or the hall's id is.
     */
    private Object levels(Call call) {
        Show show = show(call.id(1));
        Hall hall = data.hall(show.hall);
        String code = call.query("withPrice");
        boolean whole = code == null || code.isEmpty() || code.equals(String.valueOf(hall.id));
        List<Sector> chosen = new ArrayList<>();
        for (Sector sector : hall.sectors) {
            if (whole ? sector.capacity == 0 : sector.id.equals(code)) {
                chosen.add(sector);
            }
        }
        if (chosen.isEmpty() && whole) {
            chosen.addAll(hall.sectors);
        }
        if (chosen.isEmpty()) {
            throw new Failure(404, 404, "В зале нет сектора " + code);
        }
        boolean one = chosen.size() == 1 && !whole;
        return plan(show, hall, chosen, taken(show, call), ledger.openOrderOf(show.id, call.device()),
                one ? chosen.get(0).id : String.valueOf(hall.id), one ? chosen.get(0).name : hall.name);
    }

    /**
     * A seat plan of sectors. The seat map reads a seat's "rowIndex" as its x and "columnIndex"
     * as its y, in units of which a seat takes 7: seats of a row stand SEAT_STEP apart, rows
     * ROW_STEP, shorter rows centred, sectors side by side. "rowCount" and "columnCount" are the
     * plan's width and height in those units. A seat's "sectorId" names its price category,
     * "reserved" tells that it can still be had, and seats of a sofa share a "lockedBy" key, as
     * they are sold together. Each row has a "labels" entry left of its first seat; the "screen"
     * spans the plan above the first rows.
     */
    private JsonObject plan(Show show, Hall hall, List<Sector> sectors, Set<String> taken, Order own, String id, String name) {
        List<JsonObject> seats = new ArrayList<>();
        List<JsonObject> labels = new ArrayList<>();
        Map<String, Integer> freeByLevel = new LinkedHashMap<>();
        int left = SEAT_STEP;
        int width = 0;
        int height = 0;
        boolean floor = false;
        for (Sector sector : sectors) {
            int widest = 0;
            for (Row row : sector.rows) {
                widest = Math.max(widest, row.seats);
            }
            for (int r = 0; r < sector.rows.size(); r++) {
                Row row = sector.rows.get(r);
                boolean sofa = "Sofa".equals(data.level(hall, row.level).type);
                freeByLevel.putIfAbsent(row.level, 0);
                labels.add(obj("text", row.name, "x", left + (widest - row.seats) * SEAT_STEP / 2 - SEAT_STEP, "y", ROW_STEP + r * ROW_STEP));
                for (int seat = 1; seat <= row.seats; seat++) {
                    String seatId = Ledger.seatId(sector, row, seat);
                    boolean free = !taken.contains(seatId);
                    int x = left + (widest - row.seats) * SEAT_STEP / 2 + (seat - 1) * SEAT_STEP;
                    freeByLevel.merge(row.level, free ? 1 : 0, Integer::sum);
                    seats.add(obj("id", seatId, "sectorId", row.level, "rowName", row.name, "seatNumber", String.valueOf(seat),
                            "rowIndex", x, "columnIndex", ROW_STEP + r * ROW_STEP,
                            "lockedBy", sofa ? sector.id + "-" + row.name + "-sofa" + (seat + 1) / 2 : null,
                            "reserved", free, "status", free ? "available" : "notAvailable"));
                    width = Math.max(width, x + 2 * SEAT);
                    height = Math.max(height, ROW_STEP + r * ROW_STEP + 2 * SEAT);
                }
            }
            if (sector.capacity > 0) {
                freeByLevel.put(sector.level, ledger.freePlaces(show, sector, own));
                floor = true;
            }
            left += widest * SEAT_STEP + SEAT_STEP;
        }
        List<JsonObject> rows = new ArrayList<>();
        int free = 0;
        for (Map.Entry<String, Integer> level : freeByLevel.entrySet()) {
            rows.add(priceRow(show, hall, data.level(hall, level.getKey()), level.getValue()));
            free += level.getValue();
        }
        List<JsonObject> levels = new ArrayList<>();
        for (Level level : hall.levels) {
            levels.add(obj("name", level.name, "title", level.title,
                    "description", String.format("%.0f ₽", ledger.price(show, level.name))));
        }
        return obj("id", id, "seats", seats, "name", name, "rowCount", width, "columnCount", height,
                "sectorCount", hall.sectors.size(), "hasFloor", floor, "rows", rows, "places", levels,
                "location", location(data.placeOf(show)), "levelCount", free, "labels", labels,
                "screen", seats.isEmpty() ? null : obj("x", SEAT_STEP, "y", 0, "width", width - SEAT_STEP, "height", SEAT / 2));
    }

    /**
     * A level's prices and ticket types. A type's "description" is its name, and "fee" what it
     * costs (the type lists show "description" and "fee"; the discount screen counts "price" and
     * "fee" together, so "price" is 0). "name" is the level's code, which its seats name, or its
     * title where the places have no numbers (the free-seating list shows it, and the order names
     * the category by it).
     */
    private JsonObject priceRow(Show show, Hall hall, Level level, int free) {
        double price = ledger.price(show, level.name);
        List<JsonObject> types = new ArrayList<>(Collections.singletonList(obj("name", level.title, "description", level.title,
                "code", level.name, "price", 0, "discount", 0, "fee", price, "currency", "RUB", "available", free > 0,
                "bundled", false)));
        for (Map.Entry<String, Double> type : show.ticketTypes.entrySet()) {
            types.add(obj("name", type.getKey(), "description", type.getKey(), "code", level.name + "-" + type.getKey(), "price", 0,
                    "discount", price - type.getValue(), "fee", type.getValue(), "currency", "RUB", "available", free > 0,
                    "bundled", false));
        }
        String name = ledger.sectorOfLevel(hall, level.name) != null ? level.title : level.name;
        return obj("name", name, "title", level.title, "type", level.type, "price", price, "description", level.title,
                "label", level.title, "color", level.color, "available", free > 0, "count", free, "category", level.name,
                "ticketTypes", types);
    }

    /**
     * The goods sold at the session's place, with what is left of each. "count" is the most one
     * may buy; the mark of goods goes in "limits" (text, text colour, background colour); the
     * picture ("imageUrl") is empty, as there is none.
     */
    private Object goods(Call call) {
        Show show = show(call.id(1));
        Place place = data.placeOf(show);
        List<JsonObject> groups = new ArrayList<>();
        for (GoodsGroup group : data.goods) {
            if (group.places.contains(place.id)) {
                List<JsonObject> items = new ArrayList<>();
                for (Goods goods : group.items) {
                    int left = ledger.goodsLeft(goods, null);
                    List<JsonObject> combo = new ArrayList<>();
                    for (int i = 0; i < goods.combo.size(); i++) {
                        Combo part = goods.combo.get(i);
                        List<JsonObject> options = new ArrayList<>();
                        for (int option : part.options) {
                            Goods choice = data.goods(option);
                            options.add(obj("code", String.valueOf(choice.id), "name", choice.name, "priceMajor", (int) choice.price,
                                    "priceMinor", (int) Math.round(choice.price * 100) % 100, "maxSelect", part.max,
                                    "minCount", 0, "maxCount", part.max, "selected", false, "description", choice.description));
                        }
                        combo.add(obj("options", options, "minSelect", part.min, "maxSelect", part.max, "name", part.name,
                                "code", part.code, "required", part.min > 0, "sortOrder", i));
                    }
                    items.add(obj("id", goods.id, "priceMajor", (int) goods.price, "priceMinor", (int) Math.round(goods.price * 100) % 100,
                            "name", goods.name, "enabled", left > 0, "featured", !goods.combo.isEmpty(),
                            "description", goods.description, "count", Math.max(0, Math.min(left, MAX_GOODS)),
                            "fixedTotal", goods.price, "promo", false, "commission", 0, "stock", left, "comboOptionGroups", combo,
                            "imageUrl", "",
                            "limits", goods.tag == null ? null
                                    : obj("code", goods.tag.text, "minCount", goods.tag.color, "maxCount", goods.tag.background)));
                }
                groups.add(obj("title", group.title, "description", group.label, "selected", false, "label", group.label,
                        "goods", items, "subGroups", new ArrayList<>()));
            }
        }
        return obj("groups", groups);
    }

    /**
     * The viewer's data the organiser of the event asks for, if any.
     */
    private Object personalization(Call call) {
        Event event = data.event(call.id(1));
        if (event == null) {
            throw new Failure(404, 404, "Событие не найдено");
        }
        boolean asked = !event.personalFields.isEmpty();
        return obj("fields", event.personalFields, "description", asked ? data.personalizationNotice : null,
                "agreement", asked ? obj("manual", true, "text", data.personalizationAgreement) : null,
                "notice", asked ? data.personalizationNotice : null);
    }

    /**
     * Each fan id must belong to a user with the given phone.
     */
    private Object checkFans(Call call) {
        List<JsonObject> organizers = new ArrayList<>();
        JsonElement fans = call.json();
        if (!fans.isJsonArray()) {
            throw new Failure(400, 400, "A list of fans is expected");
        }
        for (JsonElement element : fans.getAsJsonArray()) {
            JsonObject fan = element.getAsJsonObject();
            User user = ledger.userByPhone(str(fan, "phone") == null ? "" : str(fan, "phone"));
            boolean known = user != null && user.fanId != null && user.fanId.equals(str(fan, "fanId"));
            organizers.add(obj("name", str(fan, "fanId"), "phone", str(fan, "phone"), "hidden", false,
                    "restriction", known ? null : "Fan ID не найден или выдан на другой телефон"));
        }
        return obj("name", "Fan ID", "organizers", organizers);
    }

    // Orders

    /**
     * Reserves the seats (or unnumbered places per level, or a number of places) of the session, and
     * the goods given, for the caller, in place of the caller's earlier unpaid order of the session.
     */
    private Object createOrder(Call call) {
        JsonObject body = call.body();
        if (str(body, "sessionId") == null) {
            throw new Failure(400, 400, "sessionId is missing");
        }
        Show show = show(body.get("sessionId").getAsLong());
        if (show.start <= Ledger.now()) {
            throw new Failure(400, 400, "Сеанс уже начался");
        }
        Hall hall = data.hall(show.hall);
        List<String> seats = new ArrayList<>();
        if (body.has("seats")) {
            for (JsonElement seat : body.getAsJsonArray("seats")) {
                seats.add(seat.getAsString());
            }
        }
        Map<String, Integer> categories = new LinkedHashMap<>();
        if (body.has("categories")) {
            for (Map.Entry<String, JsonElement> category : body.getAsJsonObject("categories").entrySet()) {
                Level level = data.level(hall, category.getKey());
                if (category.getValue().getAsInt() > 0) {
                    categories.put(level != null ? level.name : category.getKey(), category.getValue().getAsInt());
                }
            }
        }
        int count = body.has("ticketCount") ? body.get("ticketCount").getAsInt() : 0;
        Order earlier = ledger.openOrderOf(show.id, call.device());
        if (seats.isEmpty() && categories.isEmpty() && count > 0) {
            categories.put(cheapestFreeLevel(show, hall, count, earlier), count);
        }
        Set<String> taken = ledger.takenSeats(show.id, earlier);
        for (String seat : seats) {
            if (Ledger.seat(hall, seat) == null) {
                throw new Failure(400, 400, "В зале нет места " + seat);
            }
            if (taken.contains(seat) || seats.indexOf(seat) != seats.lastIndexOf(seat)) {
                throw new Failure(409, 409, "Место " + seat + " уже занято");
            }
        }
        checkPlaces(show, hall, categories, earlier);
        int tickets = seats.size();
        for (int places : categories.values()) {
            tickets += places;
        }
        if (tickets == 0 || tickets > MAX_TICKETS) {
            throw new Failure(400, 400, "В заказе может быть от 1 до " + MAX_TICKETS + " билетов");
        }
        String promo = str(body, "promoCode");
        if (promo != null && data.promo(promo) == null) {
            throw new Failure(400, 3, "Промокод не найден");
        }
        Map<Integer, Integer> goods = body.has("goods") ? goods(body, show, earlier) : new LinkedHashMap<>();
        if (earlier != null) {
            earlier.status = "cancelled";
        }
        Order order = ledger.newOrder(show, call.device(), call.user());
        order.seats.addAll(seats);
        order.categories.putAll(categories);
        order.goods = goods;
        order.promo = promo;
        if (body.has("ticketTypes")) {
            for (Map.Entry<String, JsonElement> type : body.getAsJsonObject("ticketTypes").entrySet()) {
                order.types.put(Integer.parseInt(type.getKey()), type.getValue().getAsString());
            }
        }
        order.news = body.has("newsSubscribed") && body.get("newsSubscribed").getAsBoolean();
        return order(order, call);
    }

    private String cheapestFreeLevel(Show show, Hall hall, int count, Order except) {
        String cheapest = null;
        for (Sector sector : hall.sectors) {
            if (sector.capacity > 0 && ledger.freePlaces(show, sector, except) >= count
                    && (cheapest == null || ledger.price(show, sector.level) < ledger.price(show, cheapest))) {
                cheapest = sector.level;
            }
        }
        if (cheapest == null) {
            throw new Failure(400, 400, "Выберите места на схеме");
        }
        return cheapest;
    }

    private void checkPlaces(Show show, Hall hall, Map<String, Integer> categories, Order except) {
        for (Map.Entry<String, Integer> category : categories.entrySet()) {
            Sector sector = ledger.sectorOfLevel(hall, category.getKey());
            if (sector == null) {
                throw new Failure(400, 400, "Нет мест без номеров категории " + category.getKey());
            }
            if (ledger.freePlaces(show, sector, except) < category.getValue()) {
                throw new Failure(409, 409, "Столько мест не осталось: " + sector.name);
            }
        }
    }

    /**
     * Sets the goods of the order ({"goods": [{id, count}]}), or the number of its places without
     * numbers ({"count": n}).
     */
    private Object updateGoods(Call call) {
        Order order = ledger.openOrder(call.arg(1));
        JsonObject body = call.body();
        Show show = data.show(order.show);
        if (body.has("goods")) {
            order.goods = goods(body, show, order);
        } else if (body.has("count")) {
            int count = body.get("count").getAsInt();
            if (!order.seats.isEmpty() || order.categories.size() != 1) {
                if (count != ledger.ticketCount(order)) {
                    throw new Failure(400, 400, "Выберите места на схеме");
                }
            } else {
                if (count < 1 || count > MAX_TICKETS) {
                    throw new Failure(400, 400, "В заказе может быть от 1 до " + MAX_TICKETS + " билетов");
                }
                Map<String, Integer> categories = new LinkedHashMap<>();
                categories.put(order.categories.keySet().iterator().next(), count);
                checkPlaces(show, data.hall(show.hall), categories, order);
                order.categories = categories;
            }
        }
        return order(order, call);
    }

    /**
     * The goods of a request ({"goods": [{id, count}]}), checked against what the place sells and
     * what is left.
     */
    private Map<Integer, Integer> goods(JsonObject body, Show show, Order except) {
        Map<Integer, Integer> goods = new LinkedHashMap<>();
        for (JsonElement element : body.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            Goods product = data.goods(item.get("id").getAsInt());
            int count = item.get("count").getAsInt();
            if (product == null || !soldAt(product, data.placeOf(show))) {
                throw new Failure(400, 400, "Этот товар здесь не продаётся");
            }
            if (count > ledger.goodsLeft(product, except)) {
                throw new Failure(409, 409, product.name + ": закончился");
            }
            if (count > 0) {
                goods.put(product.id, count);
            }
        }
        return goods;
    }

    private boolean soldAt(Goods goods, Place place) {
        for (GoodsGroup group : data.goods) {
            if (group.items.contains(goods) && group.places.contains(place.id)) {
                return true;
            }
        }
        return false;
    }

    private Object useBonusCard(Call call) {
        Order order = ledger.openOrder(call.arg(1));
        JsonObject body = call.body();
        BonusCard card = str(body, "number") == null ? null : data.bonusCard(str(body, "number"));
        if (card == null || !card.pin.equals(str(body, "pin"))) {
            throw new Failure(400, CARD_REFUSED, "Неверный номер карты или PIN");
        }
        order.bonusCard = card.id;
        return order(order, call);
    }

    /**
     * A promo code that doesn't exist is refused in "cart" and leaves the order as it was.
     */
    private Object applyPromo(Call call) {
        Order order = ledger.openOrder(call.arg(1));
        String code = str(call.body(), "promoCode");
        if (code == null || data.promo(code) == null) {
            return checkout(obj("code", 3, "message", "Промокод не найден", "description", "Промокод не найден"), order, call);
        }
        order.promo = data.promo(code).code;
        return checkout(null, order, call);
    }

    private Object useBonus(Call call) {
        Order order = ledger.openOrder(call.arg(1));
        if (order.user == null) {
            order.user = call.user();
        }
        if (order.user == null || order.user.bonusBalance <= 0) {
            return checkout(obj("code", 5, "message", "Нет бонусов для списания", "description", "Нет бонусов для списания"), order, call);
        }
        order.bonus = true;
        return checkout(null, order, call);
    }

    private JsonObject checkout(JsonObject error, Order order, Call call) {
        return obj("cart", error, "payment", order(order, call));
    }

    private Object analytics(Call call) {
        Order order = ledger.order(call.arg(1));
        return obj("active", ledger.holds(order) && !ledger.isPaid(order),
                "policy", obj("name", "Условия возврата", "description", data.refundPolicy),
                "refundable", ledger.refundable(data.show(order.show)));
    }

    /**
     * Starts paying the order. A payment type that takes a card is paid on the card page, whose
     * address goes back in "code" while the order stays unpaid; any other way (or nothing left to
     * pay) pays the order at once and "code" stays empty.
     */
    private Object pay(Call call) {
        Order order = ledger.openOrder(call.arg(1));
        JsonObject params = call.body();
        String type = str(params, "paymentType");
        PaymentType paymentType = type == null ? null : paymentType(type);
        if (type != null && paymentType == null) {
            throw new Failure(400, 400, "Нет такого способа оплаты");
        }
        if (order.user == null) {
            order.user = call.user();
        }
        User user = order.user;
        order.email = str(params, "email") != null ? str(params, "email") : user != null ? user.email : null;
        order.phone = str(params, "phone") != null ? str(params, "phone") : user != null ? user.phone : null;
        order.fullName = str(params, "fullName");
        Event event = data.event(data.show(order.show).event);
        if (order.email == null || !order.email.contains("@")) {
            throw new Failure(400, 6, "Укажите e-mail для билета");
        }
        if (event.personalFields.contains("fullName") && (order.fullName == null || order.fullName.trim().isEmpty())) {
            throw new Failure(400, 6, "Укажите имя зрителя");
        }
        checkGoodsLeft(order);
        order.paymentType = type;
        order.returnUrl = str(params, "returnUrl");
        if (paymentType != null && paymentType.requiresCard && ledger.total(order) > 0) {
            return obj("name", order.number, "active", true, "code", call.baseUrl() + "pay/" + order.id);
        }
        settle(order);
        return obj("name", order.number, "active", false);
    }

    private void checkGoodsLeft(Order order) {
        for (Map.Entry<Integer, Integer> item : order.goods.entrySet()) {
            if (item.getValue() > ledger.goodsLeft(data.goods(item.getKey()), order)) {
                throw new Failure(409, 409, data.goods(item.getKey()).name + ": закончился");
            }
        }
    }

    /**
     * Marks the order paid: takes its bonuses, issues its ticket (keyed by the order's id, under
     * which the app asks for it) and credits the bonus card with 5% of the sum.
     */
    private void settle(Order order) {
        order.bonusUsed = ledger.bonusDiscount(order);
        if (order.user != null) {
            order.user.bonusBalance -= (int) order.bonusUsed;
        }
        order.status = "paid";
        order.ticketKey = order.id;
        order.ticketStatus = "paid";
        BonusCard card = order.bonusCard == null ? null : data.bonusCard(order.bonusCard);
        if (card != null) {
            card.balance += (int) (ledger.total(order) * 0.05);
        }
    }

    // The card page, as a bank's page would be

    /**
     * Where the card page sends the buyer back: the return address of the payment, else the
     * page's own result page, with the outcome after "#" (or "?code=timeout" when the hold ran
     * out).
     */
    private static String back(Order order, Call call, String outcome) {
        String base = order.returnUrl != null ? order.returnUrl : call.baseUrl() + "pay/" + order.id + "/result";
        return base + outcome;
    }

    private static Reply redirect(String location) {
        Reply reply = new Reply(302, "text/html; charset=utf-8", new byte[0]);
        reply.headers.put("Location", location);
        return reply;
    }

    private static Reply page(String body) {
        return new Reply(200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A paid order or one whose hold ran out sends the buyer back at once.
     */
    private Reply settled(Order order, Call call) {
        if (ledger.isPaid(order)) {
            return redirect(back(order, call, "#success=true&passbook=" + order.ticketKey));
        }
        return ledger.holds(order) ? null : redirect(back(order, call, "?code=timeout"));
    }

    private Object cardPage(Call call) {
        Order order = ledger.order(call.arg(1));
        Reply settled = settled(order, call);
        if (settled != null) {
            return settled;
        }
        return page("<h1>Оплата заказа " + order.number + "</h1><p>К оплате: " + String.format("%.0f ₽", ledger.total(order))
                + "</p><form method=\"post\"><input name=\"card\" inputmode=\"numeric\" placeholder=\"Номер карты\">"
                + "<input name=\"expiry\" placeholder=\"ММ/ГГ\"><input name=\"cvc\" inputmode=\"numeric\" placeholder=\"CVC\">"
                + "<button>Оплатить</button></form><a href=\"" + back(order, call, "#cancel_payment=true") + "\">Отменить</a>");
    }

    /**
     * Takes the card form: a card number that fails the Luhn check, a past or malformed expiry or
     * a CVC of other than three digits sends the buyer back with the error; else the order is
     * paid.
     */
    private Object payByCard(Call call) {
        Order order = ledger.order(call.arg(1));
        Reply settled = settled(order, call);
        if (settled != null) {
            return settled;
        }
        String error = cardError(call.field("card"), call.field("expiry"), call.field("cvc"));
        try {
            checkGoodsLeft(order);
        } catch (Failure failure) {
            error = error != null ? error : failure.getMessage();
        }
        if (error != null) {
            try {
                return redirect(back(order, call, "#error=true&message=" + URLEncoder.encode(error, "UTF-8")));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        settle(order);
        return redirect(back(order, call, "#success=true&passbook=" + order.ticketKey));
    }

    private static String cardError(String card, String expiry, String cvc) {
        String digits = card == null ? "" : card.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{16}") || !luhn(digits)) {
            return "Неверный номер карты";
        }
        try {
            if (expiry == null || YearMonth.parse(expiry.trim(), DateTimeFormatter.ofPattern("MM/yy")).isBefore(YearMonth.now())) {
                return "Срок действия карты истёк";
            }
        } catch (java.time.DateTimeException e) {
            return "Неверный срок действия карты";
        }
        return cvc != null && cvc.matches("\\d{3}") ? null : "Неверный код CVC";
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    private PaymentType paymentType(String code) {
        for (PaymentType type : data.paymentTypes) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    private Object cancel(Call call) {
        Order order = ledger.order(call.arg(1));
        if (ledger.isPaid(order)) {
            throw new Failure(409, 409, "Оплаченный заказ возвращается как билет");
        }
        order.status = "cancelled";
        return new JsonObject();
    }

    private Object liveTicket(Call call) {
        Order order = ledger.order(call.arg(1));
        if (!ledger.isPaid(order)) {
            throw new Failure(409, 409, "Заказ не оплачен");
        }
        order.live = true;
        return null;
    }

    // Phone check

    private static String instance(Call call) {
        return call.header("X-InstanceID") != null ? call.header("X-InstanceID") : call.device();
    }

    private Object sendSms(Call call) {
        String phone = str(call.body(), "phoneNumber");
        if (phone == null || phone.replaceAll("\\D", "").length() < 10) {
            throw new Failure(400, 400, "Неверный номер телефона");
        }
        ledger.send(phone, "sms");
        ledger.pendingPhones.put(instance(call), phone);
        return obj("status", "Success", "count", 60, "text", "Код отправлен на " + phone);
    }

    /**
     * The signature is the SHA-256 of instance id, phone digits and the code sent, joined by "_",
     * in hex of either case.
     */
    private Object verifyPhone(Call call) {
        String instance = instance(call);
        String phone = ledger.pendingPhones.get(instance);
        JsonObject letter = phone == null ? null : ledger.letters.get(Ledger.addressKey(phone));
        String signature = str(call.body(), "signature");
        if (letter != null && signature != null) {
            String code = str(letter, "code");
            String digits = phone.replaceAll("\\D", "");
            if (signature.equalsIgnoreCase(Ledger.sha256(instance + "_" + digits + "_" + code))
                    || signature.equalsIgnoreCase(Ledger.sha256(instance + "_" + code + "_" + phone))) {
                ledger.checkCode(phone, code);
                ledger.pendingPhones.remove(instance);
                ledger.verifiedPhones.put(instance, phone);
                return obj("status", "Success");
            }
        }
        return obj("status", "Failure");
    }

    // Bonus cards

    private static String owner(User user) {
        return user.email != null ? user.email : "user:" + user.id;
    }

    private List<BonusCard> cardsOf(User user) {
        List<BonusCard> cards = new ArrayList<>();
        for (BonusCard card : data.bonusCards) {
            if (owner(user).equalsIgnoreCase(String.valueOf(card.owner))) {
                cards.add(card);
            }
        }
        return cards;
    }

    private BonusCard ownCard(Call call) {
        for (BonusCard card : cardsOf(call.requireUser())) {
            if (card.id.equals(call.arg(1))) {
                return card;
            }
        }
        throw new Failure(404, 404, "Карта не найдена");
    }

    private Object bonusCards(Call call) {
        List<JsonObject> cards = new ArrayList<>();
        for (BonusCard card : cardsOf(call.requireUser())) {
            cards.add(obj("id", card.id, "cardCode", card.number,
                    "description", "Бонусная карта •••• " + card.number.substring(card.number.length() - 4),
                    "isDefault", card.isDefault, "status", "active", "level", card.level,
                    "bonusesDescription", card.balance + " бонусов"));
        }
        return obj("bonusCards", cards);
    }

    private Object addBonusCard(Call call) {
        User user = call.requireUser();
        JsonObject body = call.body();
        BonusCard card = str(body, "number") == null ? null : data.bonusCard(str(body, "number"));
        if (card == null || !card.pin.equals(str(body, "pin"))) {
            throw new Failure(400, CARD_REFUSED, "Неверный номер карты или PIN");
        }
        if (card.owner != null && !card.owner.equalsIgnoreCase(owner(user))) {
            throw new Failure(409, 409, "Карта привязана к другому пользователю");
        }
        card.isDefault = cardsOf(user).isEmpty() || card.isDefault;
        card.owner = owner(user);
        return new JsonObject();
    }

    private Object removeBonusCard(Call call) {
        BonusCard card = ownCard(call);
        card.owner = null;
        card.isDefault = false;
        return new JsonObject();
    }

    private Object setDefaultBonusCard(Call call) {
        BonusCard chosen = ownCard(call);
        for (BonusCard card : cardsOf(call.requireUser())) {
            card.isDefault = card == chosen;
        }
        return new JsonObject();
    }

    // Views

    /**
     * The order: its session, lines of what it costs (tickets, goods, promo code, bonuses), total,
     * payment types (each with what the order costs paid that way, in "price" and in "commission",
     * in "limit" the service fee that this includes, none here, and the order's tickets) and state.
     * "bonusPoints" are the bonuses the buyer may spend on it, "bonus" whether they are spent,
     * "bonusCard" the number of the bonus card put on it (any card of the data file may be, by its
     * number and PIN: "bonusCardAvailable"), "campaign" the promo code applied, else the terms of
     * the session's ticket types.
     */
    JsonObject order(Order order, Call call) {
        Show show = data.show(order.show);
        Event event = data.event(show.event);
        Hall hall = data.hall(show.hall);
        City city = data.cityOf(show);
        List<JsonObject> prices = new ArrayList<>();
        prices.add(obj("amount", ledger.ticketsTotal(order), "currency", "RUB", "description", "Tickets"));
        if (!order.goods.isEmpty()) {
            prices.add(obj("amount", ledger.goodsTotal(order), "currency", "RUB", "description", "Goods"));
        }
        if (order.promo != null) {
            prices.add(obj("amount", ledger.promoDiscount(order), "currency", "RUB", "description", "PromoCode"));
        }
        if (ledger.bonusDiscount(order) > 0) {
            prices.add(obj("amount", ledger.bonusDiscount(order), "currency", "RUB", "description", "Bonus"));
        }
        List<JsonObject> tickets = tickets(order, show, hall);
        double total = ledger.total(order);
        List<JsonObject> payments = new ArrayList<>();
        for (PaymentType type : data.paymentTypes) {
            payments.add(obj("code", type.code, "selected", type.code.equals(order.paymentType), "name", type.name,
                    "tag", type.tag, "iconName", type.iconName, "commission", total, "commissionFixed", ledger.ticketsTotal(order), "minAmount", 0, "maxAmount", 100000,
                    "discounts", new ArrayList<>(), "locations", new ArrayList<>(), "passengerNames", new ArrayList<>(),
                    "limit", 0, "enabled", true, "requiresCard", type.requiresCard, "online", true, "cardTypes", type.cardTypes,
                    "price", total, "tickets", tickets));
        }
        List<JsonObject> concessions = new ArrayList<>();
        for (Map.Entry<Integer, Integer> item : order.goods.entrySet()) {
            Goods goods = data.goods(item.getKey());
            concessions.add(obj("name", goods.name, "quantity", item.getValue(), "price", goods.price, "fee", 0,
                    "items", Arrays.asList(obj("name", goods.name, "count", item.getValue()))));
        }
        User user = order.user;
        String date = data.format(show.start, city, "dd.MM.yyyy HH:mm");
        Promo promo = order.promo == null ? null : data.promo(order.promo);
        BonusCard card = order.bonusCard == null ? null : data.bonusCard(order.bonusCard);
        double payable = ledger.ticketsTotal(order) + ledger.goodsTotal(order) - ledger.promoDiscount(order);
        int bonusPoints = user == null || ledger.isPaid(order) ? 0 : (int) Math.min(user.bonusBalance, payable);
        return obj("id", order.id, "number", order.number, "status", order.status, "paid", ledger.isPaid(order),
                "title", event.title, "subtitle", data.placeOf(show).title + ", " + hall.name, "startDate", date,
                "endDate", data.format(show.start + event.length * 60L, city, "dd.MM.yyyy HH:mm"), "city", city.name,
                "country", event.country, "genre", event.genre, "ageRestriction", event.age, "paymentTypes", payments,
                "minAge", Catalog.digits(event.age), "venue", venue(data.placeOf(show), show), "maxAge", 0,
                "active", ledger.holds(order) && !ledger.isPaid(order), "description", event.description,
                "rating", event.rating, "hallId", String.valueOf(hall.id), "duration", event.length, "hallName", hall.name,
                "prices", prices, "passengerNames", new ArrayList<>(), "language", "ru",
                "contactInfo", obj("firstName", user != null ? user.firstName : null, "lastName", user != null ? user.lastName : null,
                        "email", order.email != null ? order.email : user != null ? user.email : null),
                "concessions", concessions, "sessionId", String.valueOf(show.id), "ticketCount", ledger.ticketCount(order),
                "minTickets", 1, "maxTickets", MAX_TICKETS, "limit", MAX_TICKETS, "promoValid", order.promo != null,
                "bonusCardAvailable", !data.bonusCards.isEmpty(), "newsSubscribed", order.news,
                "covidNotification", notice(event), "seats", order.seats, "categories", order.categories,
                "total", total, "expires", ledger.isPaid(order) ? null : order.created + Ledger.HOLD_SECONDS,
                "ticketKey", order.ticketKey, "bonusPoints", bonusPoints, "bonus", order.bonus,
                "bonusCard", card != null ? card.number : null,
                "campaign", promo != null ? obj("code", promo.code, "title", promo.description, "subtitle", promo.condition)
                        : show.ticketTerms != null ? obj("title", event.title, "subtitle", show.ticketTerms) : null);
    }

    /**
     * A ticket of the order per place, as the cart and the checkout list them: "title" the row,
     * "description" the seat number, "phone" the price category, "address" the hall, "latitude"
     * the price, "longitude" the fee and "type" its ticket type. A place without a number has its
     * category for row.
     */
    private List<JsonObject> tickets(Order order, Show show, Hall hall) {
        List<JsonObject> tickets = new ArrayList<>();
        for (String id : order.seats) {
            Object[] seat = Ledger.seat(hall, id);
            Row row = (Row) seat[1];
            tickets.add(ticket(tickets.size() + 1, row.name, String.valueOf(seat[2]), data.level(hall, row.level),
                    ledger.type(show, row.level, order, tickets.size() + 1), ledger.price(show, row.level, order, tickets.size() + 1), hall));
        }
        for (Map.Entry<String, Integer> category : order.categories.entrySet()) {
            Level level = data.level(hall, category.getKey());
            for (int i = 0; i < category.getValue(); i++) {
                tickets.add(ticket(tickets.size() + 1, level.title, "", level, ledger.type(show, level.name, order, tickets.size() + 1),
                        ledger.price(show, level.name, order, tickets.size() + 1), hall));
            }
        }
        return tickets;
    }

    /**
     * type: the ticket type chosen for the ticket, null for the level's own.
     */
    private static JsonObject ticket(int id, String row, String seat, Level level, Map.Entry<String, Double> type, double price, Hall hall) {
        return obj("id", id, "title", row, "description", seat, "phone", seat.isEmpty() ? null : level.title,
                "address", hall.name, "latitude", price, "longitude", 0, "price", obj("value", price, "currency", "RUB"),
                "type", obj("name", type != null ? type.getKey() : level.title, "code", type != null ? level.name + "-" + type.getKey() : level.name,
                        "price", price, "currency", "RUB", "available", true));
    }

    /**
     * The place of the session; "timestamp" is the session's date.
     */
    private JsonObject venue(Place place, Show show) {
        return obj("id", place.id, "typeName", place.type, "name", place.title, "address", place.address,
                "city", data.city(place.city).name, "phone", place.phone, "website", place.site, "description", place.description,
                "timestamp", data.format(show.start, data.city(place.city), "dd.MM.yyyy"),
                "latitude", place.latitude, "longitude", place.longitude, "open", true, "rating", place.rating);
    }

    /**
     * The event of the session as the purchase screens read it: "subtitle" its age limit,
     * "ageRestriction" the session's date ("dd.MM.yyyy"), "note" the organiser's extra information.
     * A match has its home side in "schedule" and the visitors in "organizer" (first name); the
     * logos these fields can carry ("city", "country", "schedule" url, "organizer" last name) stay
     * empty, as there are none.
     */
    private JsonObject performance(Event event, Show show) {
        City city = data.cityOf(show);
        String date = data.format(show.start, city, "dd.MM.yyyy");
        boolean match = event.teams.size() == 2;
        return obj("id", event.id, "type", event.type, "title", event.title, "subtitle", event.age,
                "minAge", String.valueOf(Catalog.digits(event.age)), "maxAge", 0, "description", event.description,
                "rating", (int) Math.round(event.rating), "startDate", date, "endDate", date, "ageRestriction", date,
                "genre", event.genre, "organizer", match ? obj("firstName", event.teams.get(1)) : null,
                "schedule", match ? obj("name", event.teams.get(0)) : null, "shortDescription", event.description,
                "note", event.note);
    }

    private static JsonObject location(Place place) {
        return obj("name", place.title, "latitude", place.latitude, "longitude", place.longitude, "radius", 0);
    }

    /**
     * The organiser's notice and agreement for events that ask for the viewer's data; null else.
     * An agreement's "description" is the text shown beside its switch.
     */
    private JsonObject notice(Event event) {
        if (event.personalFields.isEmpty()) {
            return null;
        }
        return obj("id", String.valueOf(event.id), "title", event.title, "tags", event.personalFields,
                "description", data.personalizationNotice,
                "agreements", Arrays.asList(obj("text", data.personalizationAgreement, "required", true,
                        "description", data.personalizationAgreement)));
    }
}
