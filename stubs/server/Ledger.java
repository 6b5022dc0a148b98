package server;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import server.Catalog.Goods;
import server.Catalog.Hall;
import server.Catalog.Promo;
import server.Catalog.Row;
import server.Catalog.Sector;
import server.Catalog.Show;
import server.Catalog.User;
import server.StandInServer.Failure;

/**
 * What the stand-in server keeps while it runs: sign-ins and the letters and codes it sent, and the
 * orders with the seats they hold, their payments and tickets.
 */
final class Ledger {

    /**
     * How long an unpaid order holds its seats.
     */
    static final long HOLD_SECONDS = 15 * 60;

    static final class Session {
        int id;
        String token;
        User user;
        boolean active = true;
    }

    static final class Order {
        String id;
        String number;
        long show;
        String device;
        User user;
        long created;
        String status = "reserved";
        List<String> seats = new ArrayList<>();
        Map<String, Integer> categories = new LinkedHashMap<>();
        Map<Integer, Integer> goods = new LinkedHashMap<>();
        /** The code of the ticket type chosen for a ticket, by the ticket's number (from 1). */
        Map<Integer, String> types = new HashMap<>();
        String promo;
        boolean bonus;
        double bonusUsed;
        String bonusCard;
        boolean news;
        String email;
        String phone;
        String fullName;
        String paymentType;
        String returnUrl;
        String ticketKey;
        String ticketStatus;
        boolean live;
        boolean hidden;
    }

    private final Catalog data;
    private final Random random = new Random();
    final List<Session> sessions = new ArrayList<>();
    final Map<String, JsonObject> letters = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Set<Integer>> favourites = new HashMap<>();
    final Map<Integer, String> referralCodes = new HashMap<>();
    /** Phone numbers a device asked to verify, and the ones it verified. */
    final Map<String, String> pendingPhones = new HashMap<>();
    final Map<String, String> verifiedPhones = new HashMap<>();

    Ledger(Catalog data) {
        this.data = data;
    }

    // Users and sign-ins

    User userByEmail(String email) {
        for (User user : data.users) {
            if (email != null && email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Numbers match on their last ten digits, so "+7 999 000-00-01" and "9990000001" are one phone.
     */
    User userByPhone(String phone) {
        for (User user : data.users) {
            if (user.phone != null && localNumber(user.phone).equals(localNumber(phone))) {
                return user;
            }
        }
        return null;
    }

    private static String localNumber(String phone) {
        String digits = addressKey(phone);
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /**
     * The user of an account of another service (a social network, Google), made on first use.
     */
    User externalUser(String external) {
        for (User user : data.users) {
            if (external.equals(user.external)) {
                return user;
            }
        }
        User user = newUser();
        user.external = external;
        return user;
    }

    User newUser() {
        User user = new User();
        for (User other : data.users) {
            user.id = Math.max(user.id, other.id);
        }
        user.id++;
        data.users.add(user);
        return user;
    }

    Session signIn(User user) {
        Session session = new Session();
        session.id = sessions.size() + 1;
        session.token = UUID.randomUUID().toString();
        session.user = user;
        sessions.add(session);
        return session;
    }

    Session session(String token) {
        for (Session session : sessions) {
            if (session.active && session.token.equals(token)) {
                return session;
            }
        }
        return null;
    }

    User userOf(String token) {
        Session session = token == null ? null : session(token);
        return session != null ? session.user : null;
    }

    /**
     * Sends a new numeric code to an e-mail address or phone and returns the letter.
     */
    JsonObject send(String address, String kind) {
        JsonObject letter = StandInServer.obj("kind", kind, "code", String.format("%04d", random.nextInt(10000)));
        letters.put(addressKey(address), letter);
        return letter;
    }

    /**
     * Whether the code is the one last sent to the address; a code is good for one use.
     */
    boolean checkCode(String address, String code) {
        JsonObject letter = address == null ? null : letters.get(addressKey(address));
        if (letter == null || code == null || !code.equals(StandInServer.str(letter, "code"))) {
            return false;
        }
        letter.addProperty("used", true);
        letters.remove(addressKey(address));
        return true;
    }

    /**
     * E-mail addresses ignore case, phone numbers all but their digits.
     */
    static String addressKey(String address) {
        return address.contains("@") ? address.toLowerCase() : address.replaceAll("\\D", "");
    }

    // Orders

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    boolean isPaid(Order order) {
        return "paid".equals(order.status);
    }

    /**
     * A paid order, or an unpaid one within its hold, keeps its seats.
     */
    boolean holds(Order order) {
        return isPaid(order) && !"refunded".equals(order.ticketStatus)
                || "reserved".equals(order.status) && now() - order.created < HOLD_SECONDS;
    }

    /**
     * The seats of the session that orders hold, but for the one order given.
     */
    Set<String> takenSeats(long show, Order except) {
        Set<String> taken = new HashSet<>();
        for (Order order : orders.values()) {
            if (order.show == show && order != except && holds(order)) {
                taken.addAll(order.seats);
            }
        }
        return taken;
    }

    /**
     * Places without numbers still free in a sector of the session, but for the one order given.
     */
    int freePlaces(Show show, Sector sector, Order except) {
        int free = sector.capacity;
        for (Order order : orders.values()) {
            if (order.show == show.id && order != except && holds(order)) {
                free -= order.categories.getOrDefault(sector.level, 0);
            }
        }
        return free;
    }

    int freeSeats(Show show) {
        Hall hall = data.hall(show.hall);
        Set<String> taken = takenSeats(show.id, null);
        int free = 0;
        for (Sector sector : hall.sectors) {
            if (sector.capacity > 0) {
                free += freePlaces(show, sector, null);
            }
            for (Row row : sector.rows) {
                for (int seat = 1; seat <= row.seats; seat++) {
                    free += taken.contains(seatId(sector, row, seat)) ? 0 : 1;
                }
            }
        }
        return free;
    }

    int goodsLeft(Goods goods, Order except) {
        int left = goods.stock;
        for (Order order : orders.values()) {
            if (order != except && holds(order)) {
                left -= order.goods.getOrDefault(goods.id, 0);
            }
        }
        return left;
    }

    static String seatId(Sector sector, Row row, int seat) {
        return sector.id + "-" + row.name + "-" + seat;
    }

    /**
     * The row of a seat id, or null when the hall has no such seat.
     */
    static Object[] seat(Hall hall, String id) {
        for (Sector sector : hall.sectors) {
            for (Row row : sector.rows) {
                for (int seat = 1; seat <= row.seats; seat++) {
                    if (seatId(sector, row, seat).equals(id)) {
                        return new Object[]{sector, row, seat};
                    }
                }
            }
        }
        return null;
    }

    Sector sectorOfLevel(Hall hall, String level) {
        for (Sector sector : hall.sectors) {
            if (sector.capacity > 0 && sector.level.equals(level)) {
                return sector;
            }
        }
        return null;
    }

    double price(Show show, String level) {
        Double price = show.prices.get(level);
        if (price == null) {
            throw new Failure(400, 400, "No price for " + level);
        }
        return price;
    }

    /**
     * The session's ticket type chosen for the order's ticket of that number in that level (its
     * code is the level's name, "-" and the type's name), or null for the level's own.
     */
    Map.Entry<String, Double> type(Show show, String level, Order order, int ticket) {
        for (Map.Entry<String, Double> type : show.ticketTypes.entrySet()) {
            if ((level + "-" + type.getKey()).equals(order.types.get(ticket))) {
                return type;
            }
        }
        return null;
    }

    double price(Show show, String level, Order order, int ticket) {
        Map.Entry<String, Double> type = type(show, level, order, ticket);
        return type != null ? type.getValue() : price(show, level);
    }

    double ticketsTotal(Order order) {
        Show show = data.show(order.show);
        Hall hall = data.hall(show.hall);
        double total = 0;
        int ticket = 0;
        for (String id : order.seats) {
            total += price(show, ((Row) seat(hall, id)[1]).level, order, ++ticket);
        }
        for (Map.Entry<String, Integer> category : order.categories.entrySet()) {
            for (int i = 0; i < category.getValue(); i++) {
                total += price(show, category.getKey(), order, ++ticket);
            }
        }
        return total;
    }

    double goodsTotal(Order order) {
        double total = 0;
        for (Map.Entry<Integer, Integer> item : order.goods.entrySet()) {
            total += data.goods(item.getKey()).price * item.getValue();
        }
        return total;
    }

    double promoDiscount(Order order) {
        Promo promo = order.promo == null ? null : data.promo(order.promo);
        return promo == null ? 0 : Math.round(ticketsTotal(order) * promo.percent / 100.0);
    }

    /**
     * Bonuses pay for what tickets and goods cost after the promo discount, up to the balance.
     */
    double bonusDiscount(Order order) {
        if (isPaid(order)) {
            return order.bonusUsed;
        }
        if (!order.bonus || order.user == null) {
            return 0;
        }
        return Math.min(order.user.bonusBalance, ticketsTotal(order) + goodsTotal(order) - promoDiscount(order));
    }

    double total(Order order) {
        return ticketsTotal(order) + goodsTotal(order) - promoDiscount(order) - bonusDiscount(order);
    }

    int ticketCount(Order order) {
        int count = order.seats.size();
        for (int places : order.categories.values()) {
            count += places;
        }
        return count;
    }

    Order newOrder(Show show, String device, User user) {
        Order order = new Order();
        order.id = "ord-" + (orders.size() + 1);
        order.number = String.valueOf(100000 + orders.size() + 1);
        order.show = show.id;
        order.device = device;
        order.user = user;
        order.created = now();
        orders.put(order.id, order);
        return order;
    }

    /**
     * The device's unpaid order of the session that still holds its places, or null. A device
     * holds one such order per session: a new one replaces it.
     */
    Order openOrderOf(long show, String device) {
        for (Order order : orders.values()) {
            if (order.show == show && device.equals(order.device) && "reserved".equals(order.status) && holds(order)) {
                return order;
            }
        }
        return null;
    }

    /**
     * The unpaid order of the id that still holds its seats.
     */
    Order openOrder(String id) {
        Order order = order(id);
        if (isPaid(order)) {
            throw new Failure(409, 409, "Заказ уже оплачен");
        }
        if (!holds(order)) {
            throw new Failure(409, 409, "Заказ отменён или бронь истекла");
        }
        return order;
    }

    Order order(String id) {
        Order order = orders.get(id);
        if (order == null) {
            throw new Failure(404, 404, "Заказ не найден");
        }
        return order;
    }

    /**
     * The paid orders whose tickets the user (or, signed out, the device) sees.
     */
    List<Order> tickets(User user, String device) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            if (isPaid(order) && !order.hidden
                    && (user != null ? order.user == user : order.user == null && device.equals(order.device))) {
                found.add(order);
            }
        }
        return found;
    }

    Order ticket(String key, User user, String device) {
        for (Order order : tickets(user, device)) {
            if (order.ticketKey.equals(key)) {
                return order;
            }
        }
        throw new Failure(404, 404, "Билет не найден");
    }

    /**
     * Whether a ticket of the session can still be given back.
     */
    boolean refundable(Show show) {
        return show.start - now() > data.refundHours * 3600L;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
