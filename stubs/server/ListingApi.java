package server;

import static server.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Catalog.City;
import server.Catalog.Event;
import server.Catalog.Place;
import server.Catalog.Promo;
import server.Catalog.Show;
import server.Catalog.User;
import server.StandInServer.Call;
import server.StandInServer.Failure;
import server.StandInServer.Reply;

/**
 * The listing API (paths v11/...): categories, events and places of a city, schedules, search,
 * featured sessions, the colour theme, favourites, bonuses and promo codes.
 */
final class ListingApi {

    private static final Map<String, String> EVENT_LISTS = new HashMap<>();
    private static final Map<String, String> PLACE_LISTS = new HashMap<>();

    static {
        EVENT_LISTS.put("performances", "performance");
        EVENT_LISTS.put("concerts", "concert");
        EVENT_LISTS.put("events", "event");
        PLACE_LISTS.put("cinemas", "cinema");
        PLACE_LISTS.put("theaters", "theatre");
        PLACE_LISTS.put("concerthalls", "concerthall");
        PLACE_LISTS.put("eventplaces", null);
    }

    private final StandInServer server;
    private final Catalog data;
    private final Ledger ledger;

    ListingApi(StandInServer server) {
        this.server = server;
        this.data = server.data;
        this.ledger = server.ledger;
    }

    void register() {
        server.route("GET", "v11/bonus/balance", call -> obj("balance", call.requireUser().bonusBalance));
        server.route("GET", "v11/bonus/targetactions", call -> data.bonusActions);
        server.route("GET", "v11/creationtypes", this::categories);
        server.route("GET", "v11/movies", this::movies);
        server.route("GET", "v11/configuration", call -> theme());
        server.route("HEAD", "v11/configuration", call -> theme());
        server.route("GET", "v11/search/popular", this::popular);
        server.route("GET", "v11/search/creationsandplaces", this::search);
        server.route("GET", "v11/schedule/(movie|performance|concert|event)/(\\d+)", this::eventSchedule);
        server.route("GET", "v11/schedule/(cinema|theatre|concerthall)/(\\d+)", this::placeSchedule);
        server.route("POST", "v11/promocode/generateforbonusaccount", this::referralCode);
        server.route("GET", "v11/FirstInstallPromocode", this::firstInstallPromo);
        server.route("GET", "v11/contacts", call -> data.contacts);
        server.route("GET", "v11/featured", this::featured);
        server.route("GET", "v11/banner/getmainbanner", call -> data.banner);
        server.route("PUT", "v11/favoriteplaces/(\\d+)", call -> favourite(call, true));
        server.route("DELETE", "v11/favoriteplaces/(\\d+)", call -> favourite(call, false));
        server.route("GET", "v11/(\\w+)", this::list);
    }

    /**
     * The colour theme, with its hash in X-Content-Hash so that a HEAD tells whether it changed.
     */
    private Reply theme() {
        Reply reply = new Reply(200, data.theme);
        reply.headers.put("X-Content-Hash", Ledger.sha256(data.theme.toString()));
        return reply;
    }

    private City city(Call call) {
        String id = call.query("city_id");
        return data.locate(id, call.number("lat"), call.number("lng"));
    }

    /**
     * A tab per type of event the city has, each with a page of events (kind 1) and of places.
     */
    private Object categories(Call call) {
        City city = city(call);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Catalog.Category> category : data.categories.entrySet()) {
            if (!eventsOf(city, category.getKey()).isEmpty()) {
                Catalog.Category tab = category.getValue();
                items.add(obj("type", tab.type, "title", tab.title, "items", Arrays.asList(
                        obj("title", tab.events, "kind", 1), obj("title", tab.places, "kind", 0))));
            }
        }
        return obj("items", items);
    }

    /**
     * One page per time range asked for: "now" films with sessions in the city, "soon" ones not out.
     * Its "previous" link names the range and "next" the section title that the app shows over it.
     */
    private Object movies(Call call) {
        City city = city(call);
        List<String> ranges = call.queries("timeRanges").isEmpty() ? Arrays.asList("now") : call.queries("timeRanges");
        JsonArray items = new JsonArray();
        for (String range : ranges) {
            List<JsonObject> events = new ArrayList<>();
            for (Event event : eventsOf(null, "movie")) {
                boolean soon = event.releaseDay > 0;
                if ("soon".equals(range) ? soon : !soon && !data.shows(event, city).isEmpty()) {
                    events.add(event(event, city));
                }
            }
            items.add(obj("events", events, "previous", range, "next", data.sections.get(range.toUpperCase())));
        }
        return obj("items", items);
    }

    /**
     * v11/{type}: a page of the city's events of a type, or of its places of a type.
     */
    private Object list(Call call) {
        String type = call.arg(1);
        City city = city(call);
        if (EVENT_LISTS.containsKey(type)) {
            List<JsonObject> events = new ArrayList<>();
            for (Event event : eventsOf(city, EVENT_LISTS.get(type))) {
                events.add(event(event, city));
            }
            return obj("items", Arrays.asList(obj("events", events)));
        }
        if (PLACE_LISTS.containsKey(type)) {
            List<JsonObject> places = new ArrayList<>();
            for (Place place : placesOf(city, PLACE_LISTS.get(type), call)) {
                places.add(place(place, call));
            }
            return obj("items", Arrays.asList(obj("places", places)));
        }
        throw new Failure(404, 404, "No such list: " + type);
    }

    /**
     * The events most bought in the city (by tickets sold), then the best rated; and its places
     * likewise.
     */
    private Object popular(Call call) {
        City city = city(call);
        Map<Long, Integer> soldByEvent = new HashMap<>();
        Map<Integer, Integer> soldByPlace = new HashMap<>();
        for (Ledger.Order order : ledger.orders.values()) {
            Show show = data.show(order.show);
            if (ledger.isPaid(order) && data.cityOf(show) == city) {
                soldByEvent.merge(show.event, ledger.ticketCount(order), Integer::sum);
                soldByPlace.merge(data.placeOf(show).id, ledger.ticketCount(order), Integer::sum);
            }
        }
        List<Event> events = eventsOf(city, null);
        events.sort(Comparator.comparing((Event e) -> -soldByEvent.getOrDefault(e.id, 0)).thenComparing(e -> -e.rating));
        List<Place> places = placesOf(city, null, call);
        places.sort(Comparator.comparing((Place p) -> -soldByPlace.getOrDefault(p.id, 0)).thenComparing(p -> -p.rating));
        return searchResult(events.subList(0, Math.min(3, events.size())), places.subList(0, Math.min(2, places.size())), city, call);
    }

    private Object search(Call call) {
        City city = city(call);
        String text = call.query("text") == null ? "" : call.query("text").toLowerCase();
        List<Event> events = new ArrayList<>();
        for (Event event : eventsOf(city, null)) {
            if (matches(text, event.title, event.genre, event.cast)) {
                events.add(event);
            }
        }
        List<Place> places = new ArrayList<>();
        for (Place place : placesOf(city, null, call)) {
            if (matches(text, place.title, place.address, place.metro)) {
                places.add(place);
            }
        }
        return searchResult(events, places, city, call);
    }

    private JsonObject searchResult(List<Event> events, List<Place> places, City city, Call call) {
        List<JsonObject> eventItems = new ArrayList<>();
        for (Event event : events) {
            eventItems.add(event(event, city));
        }
        List<JsonObject> placeItems = new ArrayList<>();
        for (Place place : places) {
            placeItems.add(place(place, call));
        }
        return obj("events", eventItems, "places", placeItems);
    }

    static boolean matches(String text, String... fields) {
        for (String field : fields) {
            if (field != null && field.toLowerCase().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The event's sessions on the date (or from date_from) at each place of the city nearest to
     * the coordinates, nearest places first.
     */
    private Object eventSchedule(Call call) {
        Event event = data.event(call.id(2));
        if (event == null || !isOfType(event, call.arg(1))) {
            throw new Failure(404, 404, "No such " + call.arg(1));
        }
        City city = data.locate(null, call.number("lat"), call.number("lng"));
        Map<Place, List<JsonObject>> byPlace = new LinkedHashMap<>();
        for (Show show : data.shows(event, city)) {
            if (onDate(show, call)) {
                byPlace.computeIfAbsent(data.placeOf(show), p -> new ArrayList<>()).add(session(show));
            }
        }
        List<Place> places = new ArrayList<>(byPlace.keySet());
        places.sort(Comparator.comparingDouble(p -> data.distance(p, call.number("lat"), call.number("lng"))));
        List<JsonObject> items = new ArrayList<>();
        for (Place place : places) {
            items.add(obj("place", place(place, call), "sessions", byPlace.get(place)));
        }
        return obj("event", event(event, city), "places", items);
    }

    /**
     * The sessions of each event at the place on the date (or from date_from). A sports arena's
     * card asks as a concert hall's does.
     */
    private Object placeSchedule(Call call) {
        Place place = data.place(call.id(2));
        if (place == null || !place.type.equals(call.arg(1))
                && !("concerthall".equals(call.arg(1)) && "sportbuilding".equals(place.type))) {
            throw new Failure(404, 404, "No such " + call.arg(1));
        }
        Map<Long, List<JsonObject>> byEvent = new LinkedHashMap<>();
        for (Show show : data.shows(null, data.city(place.city))) {
            if (data.placeOf(show) == place && onDate(show, call)) {
                byEvent.computeIfAbsent(show.event, e -> new ArrayList<>()).add(session(show));
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> entry : byEvent.entrySet()) {
            items.add(obj("event", event(data.event(entry.getKey()), data.city(place.city)), "sessions", entry.getValue()));
        }
        return obj("place", place(place, call), "events", items);
    }

    private boolean onDate(Show show, Call call) {
        LocalDate date = Catalog.parseDate(call.query("date"));
        LocalDate from = Catalog.parseDate(call.query("date_from"));
        LocalDate day = data.date(show);
        return (date == null || day.equals(date)) && (from == null || !day.isBefore(from));
    }

    /**
     * For each event with sessions to come in the city: the nearest place that has them and its
     * next three, best rated events first.
     */
    private Object featured(Call call) {
        City city = city(call);
        List<Event> events = eventsOf(city, null);
        events.sort(Comparator.comparingDouble(e -> -e.rating));
        List<JsonObject> items = new ArrayList<>();
        for (Event event : events) {
            Place nearest = null;
            for (Show show : upcoming(event, city)) {
                Place place = data.placeOf(show);
                if (nearest == null || data.distance(place, call.number("lat"), call.number("lng"))
                        < data.distance(nearest, call.number("lat"), call.number("lng"))) {
                    nearest = place;
                }
            }
            if (nearest != null) {
                List<JsonObject> sessions = new ArrayList<>();
                for (Show show : upcoming(event, city)) {
                    if (data.placeOf(show) == nearest && sessions.size() < 3) {
                        sessions.add(session(show));
                    }
                }
                items.add(obj("event", event(event, city), "place", place(nearest, call), "sessions", sessions));
            }
        }
        return obj("items", items);
    }

    /**
     * The user's invite code, made on first request.
     */
    private Object referralCode(Call call) {
        User user = call.requireUser();
        String code = ledger.referralCodes.computeIfAbsent(user.id,
                id -> "FRIEND" + Ledger.sha256("invite-" + id).substring(0, 6).toUpperCase());
        return obj("code", code);
    }

    /**
     * The promo code of the promotion asked for, else the first-install one.
     */
    private Object firstInstallPromo(Call call) {
        String promotion = call.query("promotionId");
        for (Promo promo : data.promoCodes) {
            if (promotion != null ? String.valueOf(promo.promotion).equals(promotion) : promo.firstInstall) {
                return obj("promocode", promo.code, "description", promo.description, "condition", promo.condition);
            }
        }
        throw new Failure(404, 404, "Акция не найдена");
    }

    private Object favourite(Call call, boolean add) {
        Place place = data.place(call.id(1));
        if (place == null) {
            throw new Failure(404, 404, "Место не найдено");
        }
        User user = call.user();
        Set<Integer> places = ledger.favourites.computeIfAbsent(user != null ? "user:" + user.id : call.device(), k -> new HashSet<>());
        if (add) {
            places.add(place.id);
        } else {
            places.remove(place.id);
        }
        return new JsonObject();
    }

    // Lists

    /**
     * Events of a type (any when null) with sessions in the city (anywhere when null), in data order.
     */
    private List<Event> eventsOf(City city, String type) {
        List<Event> found = new ArrayList<>();
        for (Event event : data.events) {
            if ((type == null || isOfType(event, type)) && (city == null || !data.shows(event, city).isEmpty())) {
                found.add(event);
            }
        }
        return found;
    }

    /**
     * Matches count among the events ("event").
     */
    private static boolean isOfType(Event event, String type) {
        return type.equals(event.type) || "event".equals(type) && "sportevent".equals(event.type);
    }

    private List<Place> placesOf(City city, String type, Call call) {
        List<Place> found = new ArrayList<>();
        for (Place place : data.places) {
            if (place.city == city.id && (type == null || type.equals(place.type))) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(p -> data.distance(p, call.number("lat"), call.number("lng"))));
        return found;
    }

    private List<Show> upcoming(Event event, City city) {
        List<Show> found = new ArrayList<>();
        for (Show show : data.shows(event, city)) {
            if (show.start > Ledger.now()) {
                found.add(show);
            }
        }
        return found;
    }

    // Views

    /**
     * An event; "end_time" is the first day it has sessions to come ("dd.MM.yyyy"), the verdicts
     * tell a rating of 8 and more (positive) or below 6 (negative).
     */
    private JsonObject event(Event event, City city) {
        List<Show> shows = data.shows(event, city);
        List<Show> coming = upcoming(event, city);
        double lowest = 0;
        for (Show show : shows) {
            for (double price : show.prices.values()) {
                lowest = lowest == 0 ? price : Math.min(lowest, price);
            }
        }
        Show first = shows.isEmpty() ? null : shows.get(0);
        Show last = shows.isEmpty() ? null : shows.get(shows.size() - 1);
        return obj("id", event.id, "title", event.title, "type", event.type,
                "price", lowest > 0 ? String.format("от %.0f ₽", lowest) : null,
                "age_limit", String.valueOf(Catalog.digits(event.age)), "description", event.description,
                "genres", event.genre, "categories", event.genre, "subtitle", event.country + ", " + event.year,
                "start_date", first != null ? data.format(first.start, city, "dd.MM.yyyy") : data.releaseDate(event),
                "end_date", last != null ? data.format(last.start, city, "dd.MM.yyyy") : null,
                "end_time", coming.isEmpty() ? null : data.format(coming.get(0).start, data.cityOf(coming.get(0)), "dd.MM.yyyy"),
                "rating", event.rating, "lineup", event.cast, "organizer", event.organizer,
                "duration", event.length, "runtime", event.length / 60 + " ч " + event.length % 60 + " мин",
                "year", event.year, "director", event.director, "city", city != null ? city.name : null,
                "trailer_url", event.trailer,
                "time_status", Catalog.timeStatus(event),
                "positive_verdict", event.rating >= 8 ? "Зрители рекомендуют" : null,
                "negative_verdict", event.rating > 0 && event.rating < 6 ? "Мнения зрителей разошлись" : null);
    }

    /**
     * A place; "start_time" is the first day it has sessions to come ("dd.MM.yyyy"), "is_premiere"
     * whether one of them shows a film in its first week.
     */
    private JsonObject place(Place place, Call call) {
        String next = null;
        boolean premiere = false;
        for (Show show : data.shows(null, data.city(place.city))) {
            if (data.placeOf(show) == place && show.start > Ledger.now()) {
                next = next != null ? next : data.format(show.start, data.city(place.city), "dd.MM.yyyy");
                premiere |= "PREMIERE".equals(Catalog.timeStatus(data.event(show.event)));
            }
        }
        return obj("id", place.id, "title", place.title, "address", place.address, "latitude", place.latitude,
                "longitude", place.longitude, "type", place.type, "phone", place.phone, "work_time", place.workTime,
                "site", place.site, "metro", place.metro, "start_time", next,
                "distance", data.distance(place, call.number("lat"), call.number("lng")), "description", place.description,
                "is_premiere", premiere);
    }

    private JsonObject session(Show show) {
        double lowest = Double.MAX_VALUE;
        for (double price : show.prices.values()) {
            lowest = Math.min(lowest, price);
        }
        return obj("id", show.id, "timestamp", show.start, "timezone_offset", data.cityOf(show).utcOffset,
                "price", String.format("%.0f", lowest), "hall_name", data.hall(show.hall).name,
                "available", show.start > Ledger.now() && ledger.freeSeats(show) > 0);
    }
}
