package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data file, standin-data.json (read from the class path, else from
 * stubs/server/ under the working directory): cities, places and their halls, events, sessions,
 * goods, promo codes, users with their cards. Session times are days and times from today.
 */
final class Catalog {

    static final class City {
        int id;
        String name;
        double latitude;
        double longitude;
        int utcOffset;
    }

    static final class Place {
        int id;
        int city;
        String type;
        String title;
        String address;
        String metro;
        String phone;
        String workTime;
        String site;
        String description;
        double latitude;
        double longitude;
        double rating;
    }

    static final class Level {
        String name;
        String title;
        String type;
        String color;
    }

    static final class Row {
        String name;
        String level;
        int seats;
    }

    /**
     * A part of a hall: rows of numbered seats, or, with a capacity, places without numbers.
     */
    static final class Sector {
        String id;
        String name;
        String level;
        int capacity;
        List<Row> rows = new ArrayList<>();
    }

    /**
     * A hall; its scheme names how seats are chosen in it ("Hall": a seat map, "TableView": rows
     * and places from lists, "Stadium": sectors on a plan of the arena, "Default": no map).
     */
    static final class Hall {
        int id;
        int place;
        String name;
        String scheme;
        List<Level> levels = new ArrayList<>();
        List<Sector> sectors = new ArrayList<>();
    }

    static final class Event {
        long id;
        String type;
        String title;
        String genre;
        String age;
        String director;
        String cast;
        String country;
        String organizer;
        String description;
        /** The trailer's address, or null. */
        String trailer;
        int length;
        int year;
        int releaseDay;
        double rating;
        List<String> personalFields = new ArrayList<>();
        /** The two sides of a match, home first; empty for other events. */
        List<String> teams = new ArrayList<>();
        /** "required" or "optional" when the buyer shows a fan id; null when none is asked. */
        String fanId;
        /** The organiser's extra information for buyers, shown before the order; may be null. */
        String note;
    }

    static final class Show {
        long id;
        long event;
        int hall;
        int day;
        String time;
        String format;
        Map<String, Double> prices = new LinkedHashMap<>();
        /** Ticket types by name and price that every level offers beside its own (a child's ticket). */
        Map<String, Double> ticketTypes = new LinkedHashMap<>();
        /** The terms of those ticket types (who may buy a child's ticket); null without them. */
        String ticketTerms;
        transient long start;
    }

    static final class Goods {
        int id;
        String name;
        String description;
        double price;
        int stock;
        Tag tag;
        List<Combo> combo = new ArrayList<>();
    }

    /**
     * A mark shown on goods, with its text and background colours.
     */
    static final class Tag {
        String text;
        String color;
        String background;
    }

    static final class Combo {
        String code;
        String name;
        int min;
        int max;
        List<Integer> options = new ArrayList<>();
    }

    static final class GoodsGroup {
        String id;
        String title;
        String label;
        List<Integer> places = new ArrayList<>();
        List<Goods> items = new ArrayList<>();
    }

    static final class Promo {
        String code;
        String description;
        String condition;
        int percent;
        Long promotion;
        boolean firstInstall;
    }

    static final class Card {
        String id;
        String number;
        String description;
        String paymentSystem;
        String cardType;
    }

    /**
     * A user; one who signed in by phone or a social network may have no e-mail and password.
     */
    static final class User {
        int id;
        String email;
        String password;
        String firstName;
        String lastName;
        String phone;
        String fanId;
        String external;
        int bonusBalance;
        boolean unconfirmed;
        List<Card> cards = new ArrayList<>();
    }

    static final class BonusCard {
        String id;
        String number;
        String pin;
        String level;
        String owner;
        int balance;
        boolean isDefault;
    }

    static final class PaymentType {
        String code;
        String name;
        String tag;
        String iconName;
        boolean requiresCard;
        /** What the order form asks for besides the e-mail: "Phone", "Name", "CarModel". */
        List<String> cardTypes = new ArrayList<>();
    }

    static final class Category {
        String type;
        String title;
        String events;
        String places;
    }

    int defaultCity;
    int refundHours;
    String refundPolicy;
    String ticketInstructions;
    String personalizationNotice;
    String personalizationAgreement;
    List<City> cities = new ArrayList<>();
    List<Place> places = new ArrayList<>();
    List<Hall> halls = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    List<Show> sessions = new ArrayList<>();
    List<GoodsGroup> goods = new ArrayList<>();
    List<Promo> promoCodes = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<BonusCard> bonusCards = new ArrayList<>();
    List<PaymentType> paymentTypes = new ArrayList<>();
    Map<String, Category> categories = new LinkedHashMap<>();
    Map<String, String> sections = new LinkedHashMap<>();
    List<JsonObject> bonusActions = new ArrayList<>();
    List<JsonObject> contacts = new ArrayList<>();
    JsonObject banner;
    JsonObject delivery;
    JsonObject theme;

    static Catalog load() {
        InputStream in = Catalog.class.getResourceAsStream("standin-data.json");
        try {
            if (in == null) {
                in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/server/standin-data.json"));
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Catalog catalog = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create()
                        .fromJson(reader, Catalog.class);
                catalog.schedule();
                return catalog;
            }
        } catch (IOException e) {
            throw new IllegalStateException("standin-data.json can't be read", e);
        }
    }

    /**
     * Sets the start of each session: its day from today and its time, in its city's time.
     */
    private void schedule() {
        for (Show show : sessions) {
            ZoneOffset zone = zone(cityOf(show));
            show.start = LocalDate.now(zone).plusDays(show.day).atTime(LocalTime.parse(show.time)).toEpochSecond(zone);
        }
    }

    // Lookups

    City city(int id) {
        for (City city : cities) {
            if (city.id == id) {
                return city;
            }
        }
        return null;
    }

    Place place(long id) {
        for (Place place : places) {
            if (place.id == id) {
                return place;
            }
        }
        return null;
    }

    Hall hall(long id) {
        for (Hall hall : halls) {
            if (hall.id == id) {
                return hall;
            }
        }
        return null;
    }

    Event event(long id) {
        for (Event event : events) {
            if (event.id == id) {
                return event;
            }
        }
        return null;
    }

    Show show(long id) {
        for (Show show : sessions) {
            if (show.id == id) {
                return show;
            }
        }
        return null;
    }

    Place placeOf(Show show) {
        return place(hall(show.hall).place);
    }

    City cityOf(Show show) {
        return city(placeOf(show).city);
    }

    Level level(Hall hall, String name) {
        for (Level level : hall.levels) {
            if (level.name.equals(name) || level.title.equals(name)) {
                return level;
            }
        }
        return null;
    }

    Goods goods(int id) {
        for (GoodsGroup group : goods) {
            for (Goods item : group.items) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    Promo promo(String code) {
        for (Promo promo : promoCodes) {
            if (promo.code.equalsIgnoreCase(code)) {
                return promo;
            }
        }
        return null;
    }

    BonusCard bonusCard(String idOrNumber) {
        for (BonusCard card : bonusCards) {
            if (card.id.equals(idOrNumber) || card.number.equals(idOrNumber)) {
                return card;
            }
        }
        return null;
    }

    /**
     * The sessions of an event (any event when null) at places of the city (any city when null),
     * in time order.
     */
    List<Show> shows(Event event, City city) {
        List<Show> found = new ArrayList<>();
        for (Show show : sessions) {
            if ((event == null || show.event == event.id) && (city == null || cityOf(show) == city)) {
                found.add(show);
            }
        }
        found.sort(Comparator.comparingLong(s -> s.start));
        return found;
    }

    /**
     * The city asked for by id or name, else the one nearest to the coordinates, else the default.
     */
    City locate(String city, Double latitude, Double longitude) {
        if (city != null && !city.isEmpty()) {
            for (City candidate : cities) {
                if (String.valueOf(candidate.id).equals(city) || candidate.name.equalsIgnoreCase(city)) {
                    return candidate;
                }
            }
        }
        if (latitude == null || longitude == null || (latitude == 0 && longitude == 0)) {
            return city(defaultCity);
        }
        City nearest = null;
        for (City candidate : cities) {
            if (nearest == null || distance(candidate.latitude, candidate.longitude, latitude, longitude)
                    < distance(nearest.latitude, nearest.longitude, latitude, longitude)) {
                nearest = candidate;
            }
        }
        return nearest;
    }

    /**
     * Metres between two points on the globe.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * Metres from the coordinates, or from the centre of the place's city when there are none.
     */
    double distance(Place place, Double latitude, Double longitude) {
        City city = city(place.city);
        boolean located = latitude != null && longitude != null && !(latitude == 0 && longitude == 0);
        return distance(place.latitude, place.longitude, located ? latitude : city.latitude, located ? longitude : city.longitude);
    }

    // Dates

    static ZoneOffset zone(City city) {
        return ZoneOffset.ofTotalSeconds(city.utcOffset * 60);
    }

    String format(long epochSecond, City city, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epochSecond).atOffset(zone(city)));
    }

    LocalDate date(Show show) {
        return Instant.ofEpochSecond(show.start).atOffset(zone(cityOf(show))).toLocalDate();
    }

    /**
     * The release date of an event, "dd.MM.yyyy".
     */
    String releaseDate(Event event) {
        return LocalDate.now(zone(city(defaultCity))).plusDays(event.releaseDay).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    /**
     * SOON before its release, PREMIERE in its first week, NOW after.
     */
    static String timeStatus(Event event) {
        return event.releaseDay > 0 ? "SOON" : event.releaseDay > -7 ? "PREMIERE" : "NOW";
    }

    /**
     * A date given as "dd.MM.yyyy" or "yyyy-MM-dd"; null for none.
     */
    static LocalDate parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern(text.indexOf('.') > 0 ? "dd.MM.yyyy" : "yyyy-MM-dd"));
        } catch (java.time.DateTimeException e) {
            throw new StandInServer.Failure(400, 400, "Bad date " + text);
        }
    }

    static int digits(String text) {
        String digits = text == null ? "" : text.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
