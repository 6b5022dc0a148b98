package server;

import static server.StandInServer.obj;
import static server.StandInServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Catalog.Card;
import server.Catalog.City;
import server.Catalog.Event;
import server.Catalog.Hall;
import server.Catalog.Level;
import server.Catalog.Place;
import server.Catalog.Row;
import server.Catalog.Sector;
import server.Catalog.Show;
import server.Catalog.User;
import server.Ledger.Order;
import server.StandInServer.Call;
import server.StandInServer.Failure;
import server.StandInServer.Reply;

/**
 * The ticket office API (paths v1/...): cities, schedules, film sections, search, the user's
 * tickets and stored cards. Also serves each ticket's page (tickets/{key}).
 */
final class OfficeApi {

    private static final List<String> RUNS = Arrays.asList("NOW", "PREMIERE", "SOON");

    private final StandInServer server;
    private final Catalog data;
    private final Ledger ledger;

    OfficeApi(StandInServer server) {
        this.server = server;
        this.data = server.data;
        this.ledger = server.ledger;
    }

    void register() {
        server.route("GET", "v1/tickets", this::tickets);
        server.route("POST", "v1/tickets/bonus", this::findTicket);
        server.route("DELETE", "v1/tickets/([^/]+)", this::removeTicket);
        server.route("POST", "v1/tickets/([^/]+)/refund", this::refund);
        server.route("POST", "v1/tickets/([^/]+)/activation", this::activate);
        server.route("GET", "tickets/([^/]+)", this::ticketPage);
        server.route("GET", "v1/cities", call -> {
            List<JsonObject> cities = new ArrayList<>();
            for (City city : data.cities) {
                cities.add(city(city));
            }
            return obj("cities", cities);
        });
        server.route("GET", "v1/cities/current", call -> city(data.city(data.defaultCity)));
        server.route("GET", "v1/schedules/(movie|performance|concert)/(\\d+)", this::eventSchedule);
        server.route("GET", "v1/schedules/(cinema|theatre|concerthall)/(\\d+)", this::placeSchedule);
        server.route("GET", "v1/movies", this::movies);
        server.route("GET", "v1/search", this::search);
        server.route("GET", "v1/cards", call -> {
            List<JsonObject> cards = new ArrayList<>();
            for (Card card : call.requireUser().cards) {
                cards.add(obj("id", card.id, "number", card.number, "description", card.description,
                        "payment_system", card.paymentSystem, "card_type", card.cardType));
            }
            return obj("cards", cards);
        });
        server.route("POST", "v1/cards/remove", this::removeCards);
    }

    // Tickets

    private Object tickets(Call call) {
        String key = call.query("uuid");
        List<JsonObject> items = new ArrayList<>();
        for (Order order : ledger.tickets(call.user(), call.device())) {
            if (key == null || key.equals(order.ticketKey)) {
                items.add(ticket(order, call));
            }
        }
        if (key != null && items.isEmpty()) {
            throw new Failure(404, 404, "Билет не найден");
        }
        return obj("list", items);
    }

    /**
     * Adds a ticket bought elsewhere, found by its order number and e-mail, to the caller's.
     */
    private Object findTicket(Call call) {
        JsonObject body = call.body();
        for (Order order : ledger.orders.values()) {
            if (ledger.isPaid(order) && order.number.equals(str(body, "orderNumber"))
                    && order.email != null && order.email.equalsIgnoreCase(str(body, "email"))) {
                order.user = call.user();
                order.device = call.device();
                order.hidden = false;
                if (str(body, "newEmail") != null) {
                    order.email = str(body, "newEmail");
                }
                return obj("list", Collections.singletonList(ticket(order, call)));
            }
        }
        throw new Failure(404, 404, "Нет заказа с таким номером и e-mail");
    }

    private Object removeTicket(Call call) {
        Order order = ledger.ticket(call.arg(1), call.user(), call.device());
        order.hidden = true;
        return obj("success", true, "message", "Билет удалён");
    }

    /**
     * Gives the ticket back, freeing its seats and bonuses, while the session is far enough ahead.
     */
    private Object refund(Call call) {
        Order order = ledger.ticket(call.arg(1), call.user(), call.device());
        if (!"paid".equals(order.ticketStatus) || !ledger.refundable(data.show(order.show))) {
            return obj("status", "rejected", "message", data.refundPolicy);
        }
        order.ticketStatus = "refunded";
        if (order.user != null) {
            order.user.bonusBalance += (int) order.bonusUsed;
        }
        return obj("status", "accepted", "message", String.format("Возвращено %.0f ₽", ledger.total(order)));
    }

    private Object activate(Call call) {
        Order order = ledger.ticket(call.arg(1), call.user(), call.device());
        if (!"paid".equals(order.ticketStatus)) {
            throw new Failure(409, 409, "Билет уже не действует: " + order.ticketStatus);
        }
        order.ticketStatus = "activated";
        return new JsonObject();
    }

    /**
     * The ticket as a page, for showing without the network.
     */
    private Object ticketPage(Call call) {
        for (Order order : ledger.orders.values()) {
            if (call.arg(1).equals(order.ticketKey)) {
                Show show = data.show(order.show);
                JsonObject ticket = ticket(order, call);
                StringBuilder seats = new StringBuilder();
                for (JsonElement element : ticket.getAsJsonArray("seats")) {
                    JsonObject seat = element.getAsJsonObject();
                    seats.append("<li>").append(str(seat, "zone"));
                    if (seat.has("rowNumber")) {
                        seats.append(", ряд ").append(str(seat, "rowNumber")).append(", место ").append(str(seat, "seatNumber"));
                    }
                    seats.append(" × ").append(str(seat, "count")).append("</li>");
                }
                String html = "<html><head><meta charset=\"utf-8\"><title>" + order.number + "</title></head><body>"
                        + "<h1>" + data.event(show.event).title + "</h1><p>" + data.placeOf(show).title + ", "
                        + data.hall(show.hall).name + "</p><p>" + data.format(show.start, data.cityOf(show), "dd.MM.yyyy HH:mm")
                        + "</p><ul>" + seats + "</ul><p>Заказ " + order.number + "</p><p>" + str(ticket, "qr_code")
                        + "</p></body></html>";
                return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        throw new Failure(404, 404, "Билет не найден");
    }

    private Object removeCards(Call call) {
        User user = call.requireUser();
        List<String> ids = new ArrayList<>();
        JsonElement given = call.body().get("card_ids");
        if (given != null && given.isJsonArray()) {
            for (JsonElement id : given.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        int removed = 0;
        for (Iterator<Card> cards = user.cards.iterator(); cards.hasNext(); ) {
            if (ids.contains(cards.next().id)) {
                cards.remove();
                removed++;
            }
        }
        return obj("removed", removed);
    }

    JsonObject ticket(Order order, Call call) {
        Show show = data.show(order.show);
        Hall hall = data.hall(show.hall);
        City city = data.cityOf(show);
        List<JsonObject> seats = new ArrayList<>();
        for (String id : order.seats) {
            Object[] seat = Ledger.seat(hall, id);
            Sector sector = (Sector) seat[0];
            Row row = (Row) seat[1];
            seats.add(obj("zone", sector.name, "sector", sector.id, "rowNumber", row.name, "seatNumber", String.valueOf(seat[2]),
                    "price", ledger.price(show, row.level, order, seats.size() + 1), "count", 1));
        }
        for (Map.Entry<String, Integer> category : order.categories.entrySet()) {
            Level level = data.level(hall, category.getKey());
            seats.add(obj("zone", level.title, "sector", category.getKey(), "price", ledger.price(show, level.name),
                    "count", category.getValue()));
        }
        List<JsonObject> goods = new ArrayList<>();
        for (Map.Entry<Integer, Integer> item : order.goods.entrySet()) {
            Catalog.Goods product = data.goods(item.getKey());
            goods.add(obj("name", product.name, "price", product.price, "quantity", item.getValue()));
        }
        return obj("order_key", order.ticketKey, "status", order.ticketStatus, "timestamp", show.start,
                "utc_offset", city.utcOffset, "order_num", order.number,
                "secret_key", Ledger.sha256(order.ticketKey + order.number).substring(0, 12),
                "qr_code", order.number + ":" + order.ticketKey, "hall", hall.name,
                "description", data.event(show.event).title + ", " + data.placeOf(show).title,
                "ticket_instructions", data.ticketInstructions, "url", call.baseUrl() + "tickets/" + order.ticketKey,
                "price", ledger.total(order), "count_tickets", ledger.ticketCount(order), "is_vvv_ticket", order.live,
                "is_cancelation_allowed", "paid".equals(order.ticketStatus) && ledger.refundable(show),
                "block_order_cancel_period", data.refundHours * 60,
                "event", event(data.event(show.event)), "place", place(data.placeOf(show), null, null),
                "seats", seats, "goods", goods);
    }

    // Schedules and lists

    /**
     * The event's sessions at each place of the city, nearest places first.
     */
    private Object eventSchedule(Call call) {
        Event event = data.event(call.id(2));
        if (event == null || !event.type.equals(call.arg(1))) {
            throw new Failure(404, 404, "No such " + call.arg(1));
        }
        Double lat = call.number("lat");
        Double lon = call.number("lon");
        City city = data.locate(call.query("city"), lat, lon);
        Map<Place, List<JsonObject>> byPlace = new LinkedHashMap<>();
        for (Show show : data.shows(event, city)) {
            byPlace.computeIfAbsent(data.placeOf(show), p -> new ArrayList<>()).add(session(show));
        }
        List<Place> places = new ArrayList<>(byPlace.keySet());
        places.sort(Comparator.comparingDouble(p -> data.distance(p, lat, lon)));
        List<JsonObject> schedule = new ArrayList<>();
        for (Place place : places) {
            schedule.add(obj("event", event(event), "place", place(place, lat, lon),
                    "sessions", withSessions(call) ? byPlace.get(place) : new ArrayList<>()));
        }
        return obj("creation_details", event(event), "schedule", schedule);
    }

    /**
     * The sessions of each event at the place.
     */
    private Object placeSchedule(Call call) {
        Place place = data.place(call.id(2));
        if (place == null || !place.type.equals(call.arg(1))) {
            throw new Failure(404, 404, "No such " + call.arg(1));
        }
        Map<Long, List<JsonObject>> byEvent = new LinkedHashMap<>();
        for (Show show : data.shows(null, data.city(place.city))) {
            if (data.placeOf(show) == place) {
                byEvent.computeIfAbsent(show.event, e -> new ArrayList<>()).add(session(show));
            }
        }
        List<JsonObject> schedule = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> entry : byEvent.entrySet()) {
            schedule.add(obj("event", event(data.event(entry.getKey())), "place", place(place, call.number("lat"), call.number("lon")),
                    "sessions", withSessions(call) ? entry.getValue() : new ArrayList<>()));
        }
        return obj("schedule", schedule);
    }

    private static boolean withSessions(Call call) {
        return !"false".equals(call.query("sessions"));
    }

    /**
     * A section per run status (now, premiere, soon) of the films of the nearest city; categories
     * pick statuses or genres.
     */
    private Object movies(Call call) {
        City city = data.locate(null, call.number("lat"), call.number("lon"));
        List<String> statuses = new ArrayList<>();
        List<String> genres = new ArrayList<>();
        for (String category : call.queries("category")) {
            (RUNS.contains(category.toUpperCase()) ? statuses : genres).add(category.toUpperCase());
        }
        List<JsonObject> sections = new ArrayList<>();
        for (String status : RUNS) {
            List<JsonObject> events = new ArrayList<>();
            for (Event event : data.events) {
                if ("movie".equals(event.type) && Catalog.timeStatus(event).equals(status)
                        && (event.releaseDay > 0 || !data.shows(event, city).isEmpty()) && genreMatches(event, genres)) {
                    events.add(event(event));
                }
            }
            if ((statuses.isEmpty() || statuses.contains(status)) && !events.isEmpty()) {
                sections.add(obj("title", data.sections.get(status), "data", events));
            }
        }
        return obj("list", sections);
    }

    private static boolean genreMatches(Event event, List<String> genres) {
        for (String genre : genres) {
            if (!event.genre.toUpperCase().contains(genre)) {
                return false;
            }
        }
        return true;
    }

    private Object search(Call call) {
        Double lat = call.number("lat");
        Double lon = call.number("lon");
        City city = data.locate(null, lat, lon);
        String text = call.query("query") == null ? "" : call.query("query").toLowerCase();
        List<JsonObject> events = new ArrayList<>();
        for (Event event : data.events) {
            if (ListingApi.matches(text, event.title, event.genre, event.cast)
                    && (event.releaseDay > 0 || !data.shows(event, city).isEmpty())) {
                events.add(obj("event", event(event)));
            }
        }
        List<JsonObject> places = new ArrayList<>();
        for (Place place : data.places) {
            if (place.city == city.id && ListingApi.matches(text, place.title, place.address, place.metro)) {
                places.add(obj("place", place(place, lat, lon)));
            }
        }
        return obj("list", Arrays.asList(obj("title", data.sections.get("EVENTS"), "data", events),
                obj("title", data.sections.get("PLACES"), "data", places)));
    }

    // Views

    private static JsonObject city(City city) {
        return obj("id", city.id, "name", city.name, "latitude", city.latitude, "longitude", city.longitude);
    }

    JsonObject event(Event event) {
        List<Show> shows = data.shows(event, null);
        return obj("id", event.id, "type", event.type, "title", event.title, "age", event.age, "length", event.length,
                "year", event.year, "director", event.director, "cast", event.cast, "description", event.description,
                "genre", event.genre, "release_date", data.releaseDate(event),
                "first_session_date", shows.isEmpty() ? null : data.format(shows.get(0).start, data.cityOf(shows.get(0)), "dd.MM.yyyy"),
                "last_session_date", shows.isEmpty() ? null : data.format(shows.get(shows.size() - 1).start,
                        data.cityOf(shows.get(shows.size() - 1)), "dd.MM.yyyy"),
                "time_status", Catalog.timeStatus(event));
    }

    JsonObject place(Place place, Double lat, Double lon) {
        return obj("id", place.id, "type", place.type, "title", place.title, "address", place.address,
                "lat", place.latitude, "lng", place.longitude, "metro", place.metro, "phone", place.phone,
                "distance", data.distance(place, lat, lon), "url", place.site, "vvvt_enabled", false);
    }

    private JsonObject session(Show show) {
        Hall hall = data.hall(show.hall);
        boolean vip = false;
        for (Level level : hall.levels) {
            vip |= !"Common".equals(level.type);
        }
        return obj("id", show.id, "title", show.time, "subtitle", (show.format != null ? show.format + ", " : "") + hall.name,
                "start_time", show.start, "available", show.start > Ledger.now() && ledger.freeSeats(show) > 0,
                "seat_count", ledger.freeSeats(show), "vip", vip);
    }
}
